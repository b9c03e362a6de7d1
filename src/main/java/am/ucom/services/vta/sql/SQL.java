/*
 * Holds parameterized SQL strings for SMS lookups; each private SELECT prefix is joined with
 * either a destination or a source address filter plus a time range, and column aliases give
 * camel-case result names.
 */
package am.ucom.services.vta.sql;

public class SQL {
    /**
     * The trailing space is needed because the WHERE clauses are appended directly.
     */
    private static final String IN_SMS_COPM_SQL = "SELECT n, " +
            "sms_id smsId, sms_fd smsFd, source_port sourcePort, source_address sourceAddress, destination_port destinationPort, " +
            "destination_address destinationAddress, priority, coding_type codingType, mc, ac, vt, text, " +
            "segment_cnt segmentCnt, msg_processing_time msgProcessingTime, point, rejected, msg_type msgType FROM OAR_SMS.IN_SMS_COPM_v ";
    /**
     * Parameters bind in order: address, range start, range end; BETWEEN includes both ends.
     */
    public static final String IN_SMS_COPM_SQL_DESTINATION = IN_SMS_COPM_SQL +
            "WHERE  destination_address = ? AND sms_fd between ? AND ?";
    public static final String IN_SMS_COPM_SQL_SOURCE = IN_SMS_COPM_SQL +
            "WHERE  source_address = ? AND sms_fd between ? AND ?";

    /**
     * The single parameter is an sms_id.
     */
    public static final String IN_SMS_COPM_DETAILS_SQL = "SELECT sms_fd smsFd, status, destination_address destinationAddress, last_result_code lastResultCode, " +
            "segment_cnt segmentCnt, source_address sourceAddress, hlr_request_time hlrRequestTime, msg_sending_time msgSendingTime, " +
            "point, original_id originalId, previous_id previousId, attempt, next_id nextId, msg_type msgType " +
            "FROM OAR_SMS.IN_SMS_COPM_details WHERE sms_id = ?";

    private static final String IN_MSG_INCOMING_SQL = "SELECT n, pc, port, dt rejectedDate, sender, receiver, errorcode, cnv_receiver cnvReceiver FROM OAR_SMS.in_msg_incoming_error ";
    public static final String IN_MSG_INCOMING_SQL_DESTINATION = IN_MSG_INCOMING_SQL +
            "WHERE  receiver = ? and dt between ? and ?";
    public static final String IN_MSG_INCOMING_SQL_SOURCE = IN_MSG_INCOMING_SQL +
            "WHERE  sender = ? and dt between ? and ?";

    /**
     * Only status 0 rows match; sender and reciver use LIKE, so callers may pass % wildcard
     * patterns.
     */
    public static final String IN_SMS_MESSAGE_SQL = "SELECT n, sms_id smsId, sender, reciver, status, status_fd statusFd FROM oar_sms.in_sms_message_0 " +
            " WHERE status = 0 AND sender LIKE ? AND reciver LIKE ?";
}
