-- Stands in for the production Oracle schema OAR_SMS: only the tables and columns that the service's SQL reads.
CREATE SCHEMA IF NOT EXISTS OAR_SMS;

CREATE TABLE IF NOT EXISTS OAR_SMS.IN_SMS_COPM_v (
    n NUMBER NOT NULL,
    sms_id VARCHAR2(64),
    sms_fd TIMESTAMP,
    source_port VARCHAR2(64),
    source_address VARCHAR2(64),
    destination_port VARCHAR2(64),
    destination_address VARCHAR2(64),
    priority VARCHAR2(64),
    coding_type VARCHAR2(64),
    mc VARCHAR2(64),
    ac VARCHAR2(64),
    vt VARCHAR2(64),
    text VARCHAR2(4000),
    segment_cnt VARCHAR2(64),
    msg_processing_time VARCHAR2(64),
    point VARCHAR2(64),
    rejected VARCHAR2(64),
    msg_type VARCHAR2(64)
);

CREATE TABLE IF NOT EXISTS OAR_SMS.IN_SMS_COPM_details (
    sms_id VARCHAR2(64),
    sms_fd TIMESTAMP,
    status VARCHAR2(64),
    destination_address VARCHAR2(64),
    last_result_code VARCHAR2(64),
    segment_cnt VARCHAR2(64),
    source_address VARCHAR2(64),
    hlr_request_time VARCHAR2(64),
    msg_sending_time VARCHAR2(64),
    point VARCHAR2(64),
    original_id VARCHAR2(64),
    previous_id VARCHAR2(64),
    attempt VARCHAR2(64),
    next_id VARCHAR2(64),
    msg_type VARCHAR2(64)
);

CREATE TABLE IF NOT EXISTS OAR_SMS.in_msg_incoming_error (
    n NUMBER NOT NULL,
    pc VARCHAR2(64),
    port VARCHAR2(64),
    dt TIMESTAMP,
    sender VARCHAR2(64),
    receiver VARCHAR2(64),
    errorcode VARCHAR2(64),
    cnv_receiver VARCHAR2(64)
);

CREATE TABLE IF NOT EXISTS OAR_SMS.in_sms_message_0 (
    n NUMBER NOT NULL,
    sms_id VARCHAR2(64),
    sender VARCHAR2(64),
    reciver VARCHAR2(64),
    status NUMBER,
    status_fd TIMESTAMP
);
