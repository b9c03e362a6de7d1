/*
 * Lombok-generated bean holding one SMS message record, including its addresses, ports and text.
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
public class InSMSCopmV implements Comparable{

    private long n;
    private Date smsFd;
    private String smsId;
    private String sourcePort;
    private String sourceAddress;
    private String destinationPort;
    private String destinationAddress;
    private String priority;
    private String codingType;
    private String mc;
    private String ac;
    private String text;
    private String segmentCnt;
    private String msgProcessingTime;
    private String point;
    private String rejected;
    private String msgType;



    /**
     * Only smsFd is compared, so two records with the same date return 0 even when the
     * Lombok-generated equals finds them different. A null smsFd on either side throws
     * NullPointerException.
     */
    public int compareTo(Object o) {
        InSMSCopmV oInSMSCopmV = (InSMSCopmV) o;
        return smsFd.compareTo(oInSMSCopmV.getSmsFd());
    }

}
