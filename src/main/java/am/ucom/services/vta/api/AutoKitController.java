/*
 * Serves GET endpoints under /vta_vas that look up SMS records, rejected incoming messages and
 * status-0 messages for a number. Each dated endpoint adds the "1.1." prefix to the number, parses
 * both path dates with toDate, and moves the end date forward with nextDay before calling the
 * matching AutoKitDao query.
 */
package am.ucom.services.vta.api;

import am.ucom.services.vta.dao.AutoKitDao;
import am.ucom.services.vta.model.InMsgIncomingError;
import am.ucom.services.vta.model.InSMSCopmDetails;
import am.ucom.services.vta.model.InSMSMessage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/vta_vas")
public class AutoKitController {
    final static Logger LOGGER = LoggerFactory.getLogger(AutoKitController.class);

    @Autowired
    AutoKitDao autoKitDao;

    @RequestMapping(value = "/sms/destination/{msisdn}/{startfd}/{endfd}", method = RequestMethod.GET)
    public List<InSMSCopmDetails> getbyInSmsCopmByDestination (@PathVariable("msisdn") String msisdn, @PathVariable("startfd") String fd, @PathVariable("endfd") String td) {
        // nextDay makes the inclusive range cover the whole final day: an end of day 10 becomes
        // midnight at the start of day 11, so rows from any time on day 10 match.
        List<InSMSCopmDetails> inSMSCopmDetailsList = autoKitDao.findInSMSByDestination("1.1."+msisdn, toDate(fd), nextDay(toDate(td)));
        // The DAO returns these rows unsorted, so they are sorted here by InSMSCopmDetails'
        // natural ordering.
        Collections.sort(inSMSCopmDetailsList);
        LOGGER.info("{SMS_DESTINATION}-" + msisdn + '/' + fd + '/' + td);
        return inSMSCopmDetailsList;
    }

    @RequestMapping(value = "/sms/source/{msisdn}/{startfd}/{endfd}", method = RequestMethod.GET)
    public List<InSMSCopmDetails> getbyInSmsCopmBySource (@PathVariable("msisdn") String msisdn, @PathVariable("startfd") String fd, @PathVariable("endfd") String td) {
        List<InSMSCopmDetails> inSMSCopmDetailsList = autoKitDao.findInSMSBySource("1.1."+msisdn, toDate(fd), nextDay(toDate(td)));
        Collections.sort(inSMSCopmDetailsList);
        LOGGER.info("{SMS_SOURCE}-" + msisdn + '/' + fd + '/' + td);
        return inSMSCopmDetailsList;
    }

    @RequestMapping(value = "/sms/error/destination/{msisdn}/{fd}/{td}", method = RequestMethod.GET)
    public List<InMsgIncomingError> errorsByDestination (@PathVariable("msisdn") String msisdn, @PathVariable("fd") String fd, @PathVariable("td") String td) {
        LOGGER.info("{SMS_ERROR_DESTINATION}-" + msisdn + '/' + fd + '/' + td);
        // There is no sort here because findIncomingErrors already orders the rows by rejected
        // date.
        return autoKitDao.findIncomingErrorsByDestination("1.1."+msisdn, toDate(fd), nextDay(toDate(td)));
    }

    @RequestMapping(value = "/sms/error/source/{msisdn}/{fd}/{td}", method = RequestMethod.GET)
    public List<InMsgIncomingError> errorsBySource (@PathVariable("msisdn") String msisdn, @PathVariable("fd") String fd,  @PathVariable("td") String td) {
        LOGGER.info("{SMS_ERROR_SOURCE}-" + msisdn + '/' + fd + '/' + td);
        return autoKitDao.findIncomingErrorsBySource("1.1."+msisdn, toDate(fd), nextDay(toDate(td)));
    }

    @RequestMapping(value = "/sms/message/{sender}/{receiver}", method = RequestMethod.GET)
    public List<InSMSMessage> messages (@PathVariable("sender") String sender, @PathVariable("receiver") String receiver) {
        LOGGER.info("{SMS_MESSAGE}-" + sender + '/' + receiver);
        // Wrapping both values in % turns the DAO's LIKE into a substring match, so "123" matches
        // any number that contains those digits.
        return autoKitDao.findMessage("%"+sender+"%", "%"+receiver+"%");
    }

    /**
     * Parses dd-MM-yyyy to midnight of that day and rethrows a ParseException unchecked, keeping
     * only its message. SimpleDateFormat is lenient by default, so a day of 32 rolls into the next
     * month instead of failing.
     */
    private Date toDate (String date) {
        final DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        try {
            return df.parse(date); }
        catch (ParseException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Calendar adds one day in the default time zone and carries over month and year ends.
     */
    private Date nextDay (Date date) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        cal1.add( Calendar.DATE, 1 );
        return cal1.getTime();
    }
}
