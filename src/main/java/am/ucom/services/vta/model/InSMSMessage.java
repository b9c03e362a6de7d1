/*
 * Holds one row of an SMS message listing and orders messages by status timestamp; Lombok
 * generates accessors, equals, hashCode, toString and both constructors.
 */
package am.ucom.services.vta.model;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class InSMSMessage implements Comparable {

    private long n;
    private Date statusFD;
    private String smsId;
    private String sender;
    private String reciver;
    private String status;
    private String destinationAddress;
    private String priority;


    @Override
    public int compareTo(Object o) {
        InSMSMessage inSMSMessage = (InSMSMessage) o;
        // Earlier statusFD sorts first; the cast throws ClassCastException for any other argument
        // type.
        return statusFD.compareTo(inSMSMessage.getStatusFD());
    }
}
