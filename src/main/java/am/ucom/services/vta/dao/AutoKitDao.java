/*
 * Declares the lookups the controller calls: SMS details and incoming errors by source or
 * destination within a date range, and messages by sender and receiver patterns.
 */
package am.ucom.services.vta.dao;

import am.ucom.services.vta.model.InMsgIncomingError;
import am.ucom.services.vta.model.InSMSCopmDetails;
import am.ucom.services.vta.model.InSMSMessage;

import java.util.Date;
import java.util.List;

public interface AutoKitDao {
    List<InSMSCopmDetails> findInSMSByDestination (String msisdn, Date fd, Date td);
    List<InSMSCopmDetails> findInSMSBySource (String msisdn, Date fd, Date td);
    List<InMsgIncomingError> findIncomingErrorsByDestination (String msisdn, Date fd, Date td);
    List<InMsgIncomingError> findIncomingErrorsBySource (String msisdn, Date fd, Date td);
    List<InSMSMessage> findMessage (String sender, String receiver);
}
