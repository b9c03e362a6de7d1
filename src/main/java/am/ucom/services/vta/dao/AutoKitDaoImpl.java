/*
 * Runs the queries behind AutoKitDao through JdbcTemplate. BeanPropertyRowMapper maps each row to
 * a model bean, which is why every column is aliased to a camel-case property name. SMS lookups
 * run a summary query on the view, then one detail query per summary row, and join the two in
 * memory. Error lookups sort rows by rejected date and replace numeric error codes with readable
 * text. Message lookups keep status-0 rows that match LIKE patterns built by the caller.
 */
package am.ucom.services.vta.dao;

import am.ucom.services.vta.model.InMsgIncomingError;
import am.ucom.services.vta.model.InSMSCopmDetails;
import am.ucom.services.vta.model.InSMSCopmV;
import am.ucom.services.vta.model.InSMSMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AutoKitDaoImpl implements AutoKitDao {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Both SMS lookups share this method and differ only in the WHERE column of sql. That sql must
     * take the number, the start date and the end date as its three ? parameters, in that order.
     * The result keeps the order of the summary query.
     */
    private List<InSMSCopmDetails> findInSMS(String msisdn, Date fd, Date td, String sql) {
        List<InSMSCopmDetails> inSMSCopmDetailsList = new ArrayList<>();
        // Detail rows are fetched by sms_id, so each summary row costs one extra query: 20 summary
        // rows mean 21 queries in all.
        String sqlDetails = "SELECT sms_fd smsFd, status, destination_address destinationAddress," +
                " last_result_code lastResultCode, segment_cnt segmentCnt, source_address sourceAddress," +
                " hlr_request_time hlrRequestTime, msg_sending_time msgSendingTime, point, original_id originalId," +
                " previous_id previousId, attempt, next_id nextId, msg_type msgType" +
                " FROM OAR_SMS.IN_SMS_COPM_details WHERE sms_id = ?";
        List<InSMSCopmV> inSMSCopmVS = jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(InSMSCopmV.class), msisdn, fd, td);
        for (InSMSCopmV inSMSCopmV : inSMSCopmVS) {
            InSMSCopmDetails inSMSCopmDetails = jdbcTemplate.query(sqlDetails, new BeanPropertyRowMapper<>(InSMSCopmDetails.class),
                    inSMSCopmV.getSmsId()).get(0);
            // The summary row is attached to its detail object, so each returned element carries
            // both views of one message.
            inSMSCopmDetails.setInSMSCopmV(inSMSCopmV);
            inSMSCopmDetailsList.add(inSMSCopmDetails);
        }
        return inSMSCopmDetailsList;
    }

    @Override
    public List<InSMSCopmDetails> findInSMSByDestination (String msisdn, Date fd, Date td) {
        // BETWEEN is inclusive at both ends, so with the controller's next-day end bound a row
        // stamped exactly at that midnight also matches.
        return findInSMS(msisdn, fd, td, "SELECT n, sms_id smsId, sms_fd smsFd, source_port sourcePort," +
                " source_address sourceAddress, destination_port destinationPort, destination_address destinationAddress," +
                " priority, coding_type codingType, mc, ac, vt, text, segment_cnt segmentCnt," +
                " msg_processing_time msgProcessingTime, point, rejected, msg_type msgType" +
                " FROM OAR_SMS.IN_SMS_COPM_v WHERE  destination_address = ? AND sms_fd between ? AND ?");
    }

    @Override
    public List<InSMSCopmDetails> findInSMSBySource (String msisdn, Date fd, Date td) {
        return findInSMS(msisdn, fd, td, "SELECT n, sms_id smsId, sms_fd smsFd, source_port sourcePort," +
                " source_address sourceAddress, destination_port destinationPort, destination_address destinationAddress," +
                " priority, coding_type codingType, mc, ac, vt, text, segment_cnt segmentCnt," +
                " msg_processing_time msgProcessingTime, point, rejected, msg_type msgType" +
                " FROM OAR_SMS.IN_SMS_COPM_v WHERE  source_address = ? AND sms_fd between ? AND ?");
    }

    private List<InMsgIncomingError> findIncomingErrors(String msisdn, Date fd, Date td, String sql) {
        List<InMsgIncomingError> inMsgIncomingErrors = jdbcTemplate.query(sql,
                new BeanPropertyRowMapper<>(InMsgIncomingError.class), msisdn, fd, td);
        // The rows are sorted ascending by rejectedDate through InMsgIncomingError.compareTo,
        // before their codes are rewritten.
        Collections.sort(inMsgIncomingErrors);
        // replace numeric error codes with their descriptions
        for (InMsgIncomingError error: inMsgIncomingErrors) {
            // Codes 1 to 13 become descriptions written back into the same errorcode field. The
            // switch has no default, so any other code is left unchanged.
            switch (error.getErrorcode()) {
                case "1":
                    error.setErrorcode("Aliasing failed");
                    break;
                case "2":
                    error.setErrorcode("Routing failed");
                    break;
                case "3":
                    error.setErrorcode("Destination restricted");
                    break;
                case "4":
                    error.setErrorcode("Origination restricted");
                    break;
                case "5":
                    error.setErrorcode("Bad estimate result");
                    break;
                case "6":
                    error.setErrorcode("Message conversion error");
                    break;
                case "7":
                    error.setErrorcode("User profile not found");
                    break;
                case "8":
                    error.setErrorcode("Unknown anonymous subscriber");
                    break;
                case "9":
                    error.setErrorcode("Invalid anonymous subscriber");
                    break;
                case "10":
                    error.setErrorcode("Overload");
                    break;
                case "11":
                    error.setErrorcode("Screening failed");
                    break;
                case "12":
                    error.setErrorcode("There is a lot of undelivered messages for the destination");
                    break;
                case "13":
                    error.setErrorcode("DL not found");
                    break;
            }
        }
        return inMsgIncomingErrors;
    }

    @Override
    public List<InMsgIncomingError> findIncomingErrorsByDestination (String msisdn, Date fd, Date td) {
        // dt is aliased to rejectedDate so that the mapper fills the field the sort compares on.
        return findIncomingErrors(msisdn, fd, td, "SELECT n, pc, port, dt rejectedDate," +
                " sender, receiver, errorcode, cnv_receiver cnvReceiver" +
                " FROM OAR_SMS.in_msg_incoming_error WHERE  receiver = ? and dt between ? and ?");
    }

    @Override
    public List<InMsgIncomingError> findIncomingErrorsBySource (String msisdn, Date fd, Date td) {
        return findIncomingErrors(msisdn, fd, td, "SELECT n, pc, port, dt rejectedDate," +
                " sender, receiver, errorcode, cnv_receiver cnvReceiver" +
                " FROM OAR_SMS.in_msg_incoming_error WHERE  sender = ? and dt between ? and ?");
    }

    @Override
    public List<InSMSMessage> findMessage (String sender, String reciver) {
        // Only status-0 rows are returned. The caller supplies the % wildcards, so values passed
        // without them would match exactly.
        String sql = "SELECT n, sms_id smsId, sender, reciver, status, status_fd statusFd" +
                " FROM oar_sms.in_sms_message_0  WHERE status = 0 AND sender LIKE ? AND reciver LIKE ?";
        List<InSMSMessage> inSMSMessages = jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(InSMSMessage.class), sender, reciver);
        // The rows are sorted by InSMSMessage's natural ordering before they are returned.
        Collections.sort(inSMSMessages);
        return inSMSMessages;
    }
}
