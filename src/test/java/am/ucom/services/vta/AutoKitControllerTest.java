/*
 * Drives the SMS lookup endpoints through MockMvc against an in-memory H2 database in Oracle mode,
 * seeding rows directly with JdbcTemplate. Each test inserts rows with the private helpers, calls
 * one GET path, and checks the JSON array's size, order and fields. Path segments carry the
 * address digits and dd-MM-yyyy day bounds, which are matched against the stored addresses and
 * timestamps. The database lasts for the whole test context and no rows are deleted, so each test
 * uses its own addresses to keep its results apart.
 */
package am.ucom.services.vta;

import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * DB_CLOSE_DELAY=-1 keeps the in-memory database open as connections come and go, so rows from the
 * helper inserts stay visible to the requests.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:oar_sms;MODE=Oracle;DB_CLOSE_DELAY=-1")
@AutoConfigureMockMvc
class AutoKitControllerTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Writes one SMS into both the view table and its details table under the same id and time.
     * Because ac and status are derived from the id, the assertions can tell which joined rows
     * came back.
     */
    private void insertSms(String smsId, String source, String destination, String smsFd) {
        jdbcTemplate.update("INSERT INTO OAR_SMS.IN_SMS_COPM_v (n, sms_id, sms_fd, source_address, destination_address, ac)"
                + " VALUES (?, ?, ?, ?, ?, ?)", 1, smsId, Timestamp.valueOf(smsFd), source, destination, "ac-" + smsId);
        jdbcTemplate.update("INSERT INTO OAR_SMS.IN_SMS_COPM_details (sms_id, sms_fd, status) VALUES (?, ?, ?)",
                smsId, Timestamp.valueOf(smsFd), "status-" + smsId);
    }

    private void insertError(String sender, String receiver, String dt, String errorcode) {
        jdbcTemplate.update("INSERT INTO OAR_SMS.in_msg_incoming_error (n, sender, receiver, dt, errorcode) VALUES (?, ?, ?, ?, ?)",
                1, sender, receiver, Timestamp.valueOf(dt), errorcode);
    }

    /**
     * status is the value the message endpoint filters on, and statusFd orders the results.
     */
    private void insertMessage(String smsId, String sender, String reciver, int status, String statusFd) {
        jdbcTemplate.update("INSERT INTO OAR_SMS.in_sms_message_0 (n, sms_id, sender, reciver, status, status_fd) VALUES (?, ?, ?, ?, ?, ?)",
                1, smsId, sender, reciver, status, Timestamp.valueOf(statusFd));
    }

    @Test
    void smsByDestinationKeepsTheEndDayAndSortsByDate() throws Exception {
        // Rows are inserted out of order, so the checks on [0] and [1] prove the sorting. d2 at
        // 23:59 on the end day is included, while d3 at one second past the following midnight is
        // not, giving a size of 2.
        insertSms("d2", "1.1.100", "1.1.200", "2026-12-02 23:59:00");
        insertSms("d1", "1.1.100", "1.1.200", "2026-12-01 08:00:00");
        insertSms("d3", "1.1.100", "1.1.200", "2026-12-03 00:00:01");

        mockMvc.perform(get("/vta_vas/sms/destination/200/01-12-2026/02-12-2026"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].status").value("status-d1"))
                .andExpect(jsonPath("$[0].inSMSCopmV.smsId").value("d1"))
                .andExpect(jsonPath("$[0].inSMSCopmV.ac").value("ac-d1"))
                .andExpect(jsonPath("$[1].inSMSCopmV.smsId").value("d2"));
    }

    @Test
    void smsBySourceAndUnparseableDate() throws Exception {
        insertSms("s1", "1.1.300", "1.1.400", "2026-12-01 08:00:00");
        insertSms("s2", "1.1.300", "1.1.500", "2026-12-01 09:00:00");

        mockMvc.perform(get("/vta_vas/sms/source/300/01-12-2026/01-12-2026"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].inSMSCopmV.smsId").value("s1"))
                .andExpect(jsonPath("$[1].inSMSCopmV.smsId").value("s2"));

        // A day segment that does not parse as dd-MM-yyyy makes perform throw instead of returning
        // an error status.
        assertThrows(Exception.class, () -> mockMvc.perform(get("/vta_vas/sms/source/300/first-day/01-12-2026")));
    }

    @Test
    void errorsByDestinationSortedWithCodesTurnedIntoText() throws Exception {
        // Code 99 has no text mapping and comes back unchanged, while 3 becomes Destination
        // restricted. The row from the earlier day sorts first.
        insertError("1.1.600", "1.1.700", "2026-12-02 10:00:00", "99");
        insertError("1.1.600", "1.1.700", "2026-12-01 10:00:00", "3");

        mockMvc.perform(get("/vta_vas/sms/error/destination/700/01-12-2026/02-12-2026"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].errorcode").value("Destination restricted"))
                .andExpect(jsonPath("$[1].errorcode").value("99"));
    }

    @Test
    void errorsBySource() throws Exception {
        // The receivers differ (900 and 901), yet both rows match source 800. Codes 10 and 13 map
        // to Overload and DL not found.
        insertError("1.1.800", "1.1.900", "2026-12-01 10:00:00", "10");
        insertError("1.1.800", "1.1.901", "2026-12-01 11:00:00", "13");

        mockMvc.perform(get("/vta_vas/sms/error/source/800/01-12-2026/01-12-2026"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].errorcode").value("Overload"))
                .andExpect(jsonPath("$[1].errorcode").value("DL not found"));
    }

    @Test
    void messagesWithStatusZeroSortedByStatusDate() throws Exception {
        insertMessage("m2", "1.1.37411", "1.1.37422", 0, "2026-12-02 10:00:00");
        insertMessage("m1", "1.1.37411", "1.1.37422", 0, "2026-12-01 10:00:00");
        // m3 has status 1 and is excluded, even though its date falls between the other two.
        insertMessage("m3", "1.1.37411", "1.1.37422", 1, "2026-12-01 11:00:00");

        mockMvc.perform(get("/vta_vas/sms/message/37411/37422"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(2)))
                .andExpect(jsonPath("$[0].smsId").value("m1"))
                .andExpect(jsonPath("$[1].smsId").value("m2"));
    }
}
