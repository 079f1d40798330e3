package ph.com.talribex.globeathome.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.Instant;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The server sends its times as UTC in DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, e.g.
 * "2020-01-01T16:30:00.000Z" (expiries, due dates, OTP expiry, meta.date).
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private TimeZone zone;
    private Locale locale;

    @Before
    public void onAPhilippineDevice() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Manila"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void aServerTimeIsReadAsUtcAndShownInTheDeviceZone() {
        assertEquals(1577896200000L, DateUtils.getEpochTime("2020-01-01T16:30:00.000Z", DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z));
        // 16:30 UTC is half past midnight the next day in Manila.
        assertEquals("Jan. 2, 2020, 12:30 AM", DateUtils.formatStringDateInUTC("2020-01-01T16:30:00.000Z",
                DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, DateUtils.MMM_d_yyyy_h_mm_a));
    }

    @Test
    public void theZoneCallersNameAsUtcPlus8StillReadsTheTrailingZAsUtc() {
        // "UTC +8" is no zone id, so it falls back to GMT: the instant is the one the server meant.
        assertEquals(1577896200000L, DateUtils.getLocalDate("2020-01-01T16:30:00.000Z").getTime());
    }

    @Test
    public void anUnreadableTimeGivesZeroOrEmptyText() {
        assertEquals(0L, DateUtils.getEpochTime("2020-01-01", DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z));
        assertEquals("", DateUtils.formatStringDateInUTC("soon", DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, DateUtils.MMMM_dd_yyyy));
    }

    @Test
    public void theIntervalCountsWholeDaysOnly() {
        assertEquals(1L, DateUtils.getDateInterval("2020-01-02T12:00:00.000Z", "2020-01-01T00:00:00.000Z"));
        assertEquals(0L, DateUtils.getDateInterval("2020-01-01T23:59:59.999Z", "2020-01-01T00:00:00.000Z"));
    }

    @Test
    public void aPromoDateCoversTheWholeUtcDay() {
        assertEquals(Instant.parse("2020-03-05T00:00:00Z"), DateUtils.getStartDateInstantFromDate("2020-03-05T18:45:00.000Z"));
        assertEquals(Instant.parse("2020-03-05T23:59:59Z"), DateUtils.getEndDateInstantFromDate("2020-03-05T18:45:00.000Z"));
    }
}
