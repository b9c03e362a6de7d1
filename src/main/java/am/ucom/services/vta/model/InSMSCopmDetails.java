/*
 * Lombok-generated bean holding one SMS detail record and a link to its InSMSCopmV record.
 * Instances are ordered by their smsFd date, so lists of them sort chronologically.
 */
package am.ucom.services.vta.model;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
public class InSMSCopmDetails implements Comparable{

    private long n;
    private Date smsFd;
    private String smsId;
    private String status;
    private String destinationAddress;
    private String lastResultCode;
    private String segmentCnt;
    private String sourceAddress;
    private String hlrRequestTime;
    private String msgSendingTime;
    private String point;
    private String originalId;
    private String previousId;
    private String attempt;
    private String nextId;
    private String msgType;

    private InSMSCopmV  inSMSCopmV;


    /**
     * Earlier smsFd sorts first. The argument is cast, so passing anything other than an
     * InSMSCopmDetails throws ClassCastException. A null smsFd on either side throws
     * NullPointerException.
     */
    public int compareTo(Object o) {
        InSMSCopmDetails oInSMSCopmDetails = (InSMSCopmDetails) o;
        return smsFd.compareTo(oInSMSCopmDetails.getSmsFd());
    }
}
