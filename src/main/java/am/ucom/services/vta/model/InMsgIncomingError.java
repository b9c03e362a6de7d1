/*
 * Holds one rejected incoming message row. Lombok generates the accessors and both constructors,
 * and the no-argument constructor lets BeanPropertyRowMapper build instances.
 */
package am.ucom.services.vta.model;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class InMsgIncomingError implements Comparable{
    private long n;
    private Date rejectedDate;
    private String pc;
    private String port;
    private String sender;
    private String receiver;
    private String errorcode;
    private String cnvReceiver;


    /**
     * Orders ascending by rejectedDate. Because of the raw Comparable cast, an argument of any
     * other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        InMsgIncomingError oInMsgIncomingError = (InMsgIncomingError) o;
        return rejectedDate.compareTo(oInMsgIncomingError.getRejectedDate());
    }
}
