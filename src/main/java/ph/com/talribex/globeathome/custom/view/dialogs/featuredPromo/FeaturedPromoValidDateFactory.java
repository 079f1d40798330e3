/*
 * Turns a promotion's stored date strings into a PromoValidDate that covers whole UTC days.
 * makeDate loads the record for a promo name from PromoDateDao. It rejects a missing record, or an
 * empty start or end string, with IllegalArgumentException, then parses each string as a date
 * only. The start becomes midnight UTC of its day, and the end becomes the last second of its day.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import java.util.Locale;

import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class FeaturedPromoValidDateFactory {
    /**
     * Constants
     */
    private final static String ERR_MSG_END_DATE =
            "End date in FeaturedPromoValidDateFactory returns null or empty!!!";
    private final static String ERR_MSG_PROMO_DATE =
            "Promo date in FeaturedPromoValidDateFactory returns null!!!";
    private final static String ERR_MSG_START_DATE =
            "Start date in FeaturedPromoValidDateFactory returns null or empty!!!";

    /**
     * Variables
     */
    private final PromoDateDao promoDateDao;

    /**
     * Constructor
     */
    public FeaturedPromoValidDateFactory(final PromoDateDao promoDateDao) {
        this.promoDateDao = promoDateDao;
    }

    private Instant getEndDate(CmsablePromoDateResult promoDate) {
        return getInstantEndOfOfDay(promoDate.getEndDate());
    }

    /**
     * The 'Z' in the pattern is a literal, so the time part must match but is then discarded and
     * no zone shift happens. For example, an end value whose time is 16:00 still yields 23:59:59
     * UTC of that same calendar day. A string that does not fit the pattern throws
     * DateTimeParseException.
     */
    private Instant getInstantEndOfOfDay(String endDate) {
        return Instant.from(LocalDate.parse(endDate,
                DateTimeFormatter.ofPattern(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        Locale.ENGLISH))
                .atStartOfDay(ZoneId.of("UTC"))
                .plusDays(1L).minusSeconds(1L));
    }

    private Instant getInstantStartOfDay(String startDate) {
        return Instant.from(LocalDate.parse(startDate,
                DateTimeFormatter.ofPattern(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        Locale.ENGLISH))
                .atStartOfDay(ZoneId.of("UTC")));
    }

    /**
     * Checks run in order, so a null record is reported before either date field is read.
     */
    private void throwExceptionsAndValidations(CmsablePromoDateResult promoDate) {
        if (promoDate == null)
            throw new IllegalArgumentException(ERR_MSG_PROMO_DATE);
        else if (promoDate.getStartDate() == null || promoDate.getStartDate().isEmpty())
            throw new IllegalArgumentException(ERR_MSG_START_DATE);
        else if (promoDate.getEndDate() == null || promoDate.getEndDate().isEmpty())
            throw new IllegalArgumentException(ERR_MSG_END_DATE);
    }

    /**
     * Does no validation of its own; makeDate calls throwExceptionsAndValidations before reaching
     * it.
     */
    public Instant getStartDate(CmsablePromoDateResult promoDate) {
        return getInstantStartOfDay(promoDate.getStartDate());
    }

    public PromoValidDate makeDate(final String featuredPromo) {
        PromoValidDate validDate = new FeaturedPromoValidDate();

        CmsablePromoDateResult promoDate = promoDateDao.getPromoDate(featuredPromo);
        throwExceptionsAndValidations(promoDate);

        validDate.setStartDateInstant(getStartDate(promoDate));
        validDate.setEndDateInstant(getEndDate(promoDate));

        return validDate;
    }
}
