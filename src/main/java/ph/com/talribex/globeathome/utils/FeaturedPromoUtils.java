/*
 * Turns server timestamps in DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z form into UTC Instants on day
 * boundaries, keeping only the calendar date and dropping the time of day. From that date it
 * derives the start of the day, its last second, or the start of the day one week or one year
 * later; strings that do not fit the pattern throw DateTimeParseException. The two predicates
 * compare such Instants with a caller-supplied current instant.
 */
package ph.com.talribex.globeathome.utils;

import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class FeaturedPromoUtils {


    public static Instant getInstantStartOfDay(String effectiveDate) {
        LocalDate effectiveStartDate = LocalDate.parse(
                effectiveDate,
                DateTimeFormatter.ofPattern(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );
        return Instant.from(effectiveStartDate.atStartOfDay(ZoneId.of("UTC")));
    }

    public static Instant getInstantEndOfOfDay(String effectiveEndDate) {
        LocalDate endDate = LocalDate.parse(
                effectiveEndDate,
                DateTimeFormatter.ofPattern(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );
        // Start of the next day minus one second gives 23:59:59 of the given date in UTC.
        return Instant.from(endDate
                .atStartOfDay(ZoneId.of("UTC"))
                .plusDays(1L)
                .minusSeconds(1L));
    }

    public static Instant getInstant1WeekAfter(String effectiveStartDate) {
        LocalDate createdDate = LocalDate.parse(
                effectiveStartDate,
                DateTimeFormatter.ofPattern(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );
        return Instant.from(createdDate
                .atStartOfDay(ZoneId.of("UTC"))
                .plusDays(7L));
    }

    public static Instant getInstant1YearAfter(String effectiveStartDate) {
        LocalDate createdDate = LocalDate.parse(
                effectiveStartDate,
                DateTimeFormatter.ofPattern(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );
        // plusYears keeps month and day, moving a leap day to the last valid day of February.
        return Instant.from(createdDate
                .atStartOfDay(ZoneId.of("UTC"))
                .plusYears(1L));
    }

    /**
     * Used for determining if featured promo started already.
     **/
    public static boolean hasFeaturedPromoStarted(Instant effectiveStartDate, Instant currentInstant) {
        // True only while the start is strictly after currentInstant.
        return effectiveStartDate.isAfter(currentInstant);
    }

    /**
     * Used for determining if featured promo has not ended yet.
     **/
    public static boolean hasFeaturedNotYetEnded(Instant effectiveEndDate, Instant currentInstant) {
        // True only when the end is strictly before currentInstant.
        return effectiveEndDate.isBefore(currentInstant);
    }
}
