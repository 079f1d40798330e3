/*
 * Converts between date strings, epoch milliseconds, java.util.Date and threetenbp Instant values,
 * mostly by building a new SimpleDateFormat on each call, so no formatter object is shared between
 * threads. The zone of each conversion matters: methods that set UTC or GMT parse or print in that
 * zone, and the rest use the device default zone and locale. isTimeBetweenTwoTime compares
 * zero-padded clock strings and drives getGreetingTime and getNextRefreshTime, which pass it the
 * current local time. Several parsing methods catch failures and return a fallback such as 0, an
 * empty string or the current instant, while isTimeBetweenTwoTime and the threetenbp day-boundary
 * methods let parse errors propagate.
 */
package ph.com.talribex.globeathome.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public final class DateUtils {

    public static final String YYYY_M_D = "yyyy-M-d";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    /**
     * The 'T' and 'Z' are quoted literals, so parsing with this pattern reads no offset from the
     * string; the formatter's own time zone decides which instant the fields mean.
     * yyyy_MM_dd_T_HH_mm_ss_sss_z below is the same string.
     */
    public static final String YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String MM_DD_YY_HH_MM_A = "MM/dd/yy hh:mma"; //04/30/18 01:17PM
    public static final String MMMM_DD_YYYY_E = "MMMM dd, yyyy E";
    public static final String MMM_DD_YYYY_E = "MMM dd, yyyy E";
    public static final String MMM_DD_YYYY_HH_MMA = "MMM dd, yyyy, hh:mma";
    public static final String MMM_DD_YYYY_H_MMA = "MMM dd, yyyy, h:mma";
    public static final String yyyy_MM_dd_T_HH_mm_ss_sss_z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Same shape as the pattern above but without milliseconds; getLocalDateUtc parses with this
     * one, getLocalDate with the millisecond form.
     */
    public static final String yyyy_MM_dd_T_HH_mm_ss_z = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String MMMM_dd_yyyy_h_mm_a = "MMMM dd, yyyy h:mm a";
    public static final String DD_MMM = "dd MMM";
    public static final String yyyy_MM_dd__HH_mm_ss_sss = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String yyyy_MM_dd_h_mm_ss_a = "yyyy-MM-dd h:mm:ss a";
    public static final String MMMM_dd_yyyy_hh_mm_a = "MMMM dd, yyyy hh:mm a";
    public static final String YYYY__MM = "yyyy/MM";
    public static final String MM__YYYY = "MM/yyyy";
    public static final String YYYY_MM = "yyyy-MM";
    public static final String MM_YYYY = "MM-yyyy";
    public static final String YYYY__MM__DD = "yyyy/MM/dd";
    public static final String HH_MM_SS = "HH:mm:ss";
    public static final String MM__DD__YYYY = "MM/dd/yyyy";
    public static final String H_MMA = "h:mma";
    public static final String HH_MMA = "hh:mma";
    public static final String MMM = "MMM";
    public static final String DD = "dd";
    public static final String YYYY = "yyyy";
    public static final String MMMM_YYYY = "MMMM yyyy";
    public static final String MMM_D = "MMM d";
    public static final String MMM_DD = "MMM dd";
    public static final String MMM_YYYY = "MMM yyyy";
    public static final String MMM_d_yyyy_2 = "MMM d, yyyy";
    public static final String HH_MM_A = "hh:mm a";
    public static final String HH_MM_A_MM_DD = "hh:mm a, MMM dd";
    public static final String H_MM_A = "h:mm a";
    public static final String MMMM_dd_yyyy = "MMMM dd, yyyy";
    public static final String MMM_DD_YYYY = "MMM dd, yyyy";
    public static final String MMM_d_yyyy = "MMM. d, yyyy";
    public static final String MMM_d_yyyy_l__h_mm_a = "MMM. d, yyyy | h:mm a";
    public static final String MMM_d_yyyy_h_mm_a = "MMM. d, yyyy, h:mm a";
    public static final String MMMM = "MMMM";
    public static final String MMMM_d_yyyy = "MMMM d, yyyy";
    public static final String EEEE_MMMM_d_yyyy = "EEEE, MMMM d, yyyy";
    public static final String EEEE_MMMM_yyyy = "EEEE, MMMM yyyy";
    /**
     * Values returned by getGreetingTime.
     */
    public static final String MORNING = "MORNING";
    public static final String AFTERNOON = "AFTERNOON";
    public static final String EVENING = "EVENING";
    /**
     * Display strings returned by getNextRefreshTime; they are shown as text and are not patterns.
     */
    public static final String REFRESH_TIME_12_PM = "12:00 p.m";
    public static final String REFRESH_TIME_7_PM = "7:00 pm";
    public static final String REFRESH_TIME_7_AM = "7:00 a.m.";
    public static final String EEEE_d_MMMM_yyyy = "EEEE d MMMM yyyy";
    public static final String EEEE_dd_MMMM_yyyy = "EEEE dd MMMM yyyy";
    public static final String MMMM_dd = "MMMM dd";
    public static final String YYYYMMDD = "yyyyMMdd";
    public static final String EEEE_MMMM_yyyy2 = "EEEE, MMMM dd, yyyy";
    public static final String MMM_DOT_D = "MMM. d";
    public static final String MMM_DOT_D_YYYY = "MMM. d, yyyy";
    public static final String MMMM_DD_HH_MM_A = "MMMM dd, hh:mm a";
    /**
     * Inclusive epoch-millisecond bounds that isInCNYPromoRange compares with the current clock.
     */
    private static final long FEB_5_2019 = 1549296000000L;
    private static final long FEB_14_2019 = 1550073600000L;

    /**
     * Inclusive epoch-millisecond bounds that isWithinXmasPromo compares with the current clock.
     */
    private static final long DEC_7_EPOCH = 1544176800000L;
    private static final long DEC_18_EPOCH = 1545148799000L;

    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private DateUtils() {
    }

    /**
     * Delegates to getDate(long, String) with MMMM_dd_yyyy, so the day is zero-padded and the
     * month is spelled out in the default locale.
     */
    public static String getDate(long timeInMillis) {
        return getDate(timeInMillis, MMMM_dd_yyyy);
    }

    public static String getDateTime(long timeInMillis) {
        // The Calendar only wraps the millis; the zone used for the printed fields is the
        // SimpleDateFormat's, which is the device default.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat(MMMM_dd_yyyy_hh_mm_a, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    public static long getEpochTime(String dateString, String dateFormat) {
        return getEpochTime(dateString, dateFormat, null);
    }

    public static String getRetrievedDateTime(long timeInMillis) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        // Joins two constants into "MMM d, h:mm a", so neither the day nor the hour is
        // zero-padded.
        SimpleDateFormat sdf = new SimpleDateFormat(MMM_D + ", " + H_MM_A, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    public static String getRetrievedTime(long timeInMillis) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat(H_MM_A, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    public static long getEpochTime(String dateString, String dateFormat, String timeZone) {
        // 0 stays the result when parsing fails, so callers cannot tell a failure from the epoch
        // itself.
        long epochTime = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        // The zone tells the parser how to read the wall-clock fields; with yyyy-MM-dd HH:mm:ss, a
        // string at 08:00:00 on the epoch day gives 28,800,000 when read in UTC.
        if (timeZone == null) sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        else sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        try {
            // parse reads from the start of the string and may stop before its end; text whose
            // start does not match throws, and the exception is logged.
            Date date = sdf.parse(dateString);
            epochTime = date.getTime();
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        return epochTime;
    }

    public static long getEpochTimePlus8(String dateString, String dateFormat, String timeZone) {
        long epochTime = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        if (timeZone == null) sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        else sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        try {
            Date date = sdf.parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Adds 8 hours of elapsed time to the parsed instant, so a parse result of 0 ms
            // becomes 28,800,000 ms; on failure the method still returns 0, not 8 hours.
            cal.add(Calendar.HOUR_OF_DAY, 8);
            epochTime = cal.getTime().getTime();
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        return epochTime;
    }

    public static String formatStringDateInUTC(String date, String format, String returnFormat) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // Input is read as UTC while sdf2 keeps the device default zone, so the text is
            // shifted into local time; with a +8 zone, 00:00 input prints as 08:00.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date1 = sdf.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat(returnFormat, Locale.getDefault());
            return sdf2.format(date1);
        } catch (ParseException e) {
            Log.e("BBAPP", e.toString());
            // An unparsable input gives an empty string instead of an exception.
            return "";
        }
    }

    public static String formatStringDateInGMTplus8(String date, String format, String returnFormat) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date1 = sdf.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat(returnFormat, Locale.getDefault());
            return sdf2.format(date1);
        } catch (ParseException e) {
            Log.e("BBAPP", e.toString());
            return "";
        }
    }

    public static Date currentToUTCDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();

        // Subtracts the default zone's offset at that instant, including any daylight saving part,
        // so printing the result in local time shows the UTC clock fields; with a +8 zone,
        // 28,800,000 ms becomes 0.
        return new Date(date.getTime() - tz.getOffset(date.getTime()));
    }

    public static String formatStringDateToUTC(String date, String inputPattern, String returnPattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(inputPattern, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date1 = sdf.parse(date);
            // Locale.ROOT makes month names and digits independent of the device language; the
            // output zone is still the device default.
            SimpleDateFormat sdf2 = new SimpleDateFormat(returnPattern, Locale.ROOT);
            return sdf2.format(date1);
        } catch (ParseException e) {
            Log.e("BBAPP", e.toString());
            return "";
        }

    }

    public static String formatStringDate(String srcDate, String fromFormat, String toFormat) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(fromFormat, Locale.getDefault());
            // No zone is set on either formatter, so parse and print both use the default zone and
            // the wall-clock fields pass through unchanged; failures return "" without logging.
            Date date1 = sdf.parse(srcDate);
            SimpleDateFormat sdf2 = new SimpleDateFormat(toFormat, Locale.getDefault());
            return sdf2.format(date1);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getCurrentTimeStamp() {
        // Local wall-clock time in the device default zone, to the millisecond; the pattern equals
        // yyyy_MM_dd__HH_mm_ss_sss.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Date now = new Date();
        String strDate = dateFormat.format(now);
        return strDate;
    }

    public static String getCurrentTimeStamp(String format) {
        // getGreetingTime and getNextRefreshTime call this with HH_MM_SS to get the local time of
        // day.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Date now = new Date();
        String strDate = dateFormat.format(now);
        return strDate;
    }

    public static String formatLocalDateToString(String date, String inputPattern, String returnPattern) {
        try {
            // Formatters built without a locale use the default locale, and both use the default
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat(inputPattern);
            Date date1 = sdf.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat(returnPattern);
            return sdf2.format(date1);
        } catch (ParseException e) {
            Log.e("BBAPP", e.toString());
            return "";
        }
    }

    public static int compareDate() {
        return -1;
    }

    public static int dateInUTCCompareToNow(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Negative when the parsed time is before now, zero when equal, positive when later.
            return sdf.parse(date).compareTo(new Date(System.currentTimeMillis()));
        } catch (ParseException e) {
            Log.e("BBAPP", e.toString());
            // A parse failure returns 1, the same answer as a time after now.
            return 1;
        }
    }

    public static String formatDateToString(Date date, String returnPattern) {
        SimpleDateFormat sdf2 = new SimpleDateFormat(returnPattern, Locale.getDefault());
        // Prints the fields in GMT regardless of the device zone.
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf2.format(date);
    }

    public static String serverDateFormattedString(Date date) {
        SimpleDateFormat sdf2 = new SimpleDateFormat(YYYY_MM_DD_T_HH_MM_SS_Z, Locale.getDefault());
        return sdf2.format(date);
    }

    public static Date utcToPhDateTime(Date utcDate) {
        // Adds a fixed 8 hours (28,800,000 ms) to the instant, with no daylight saving rule.
        return new Date(utcDate.getTime() + (60L * 60 * 1000 * 8));
    }

    public static boolean isTimeBetweenTwoTime(String initialTime, String finalTime, String currentTime) throws ParseException {
        // Exactly two digits per field, hours 00 to 23 and minutes and seconds 00 to 59; a
        // one-digit hour such as 7:00:00 does not match and leads to the IllegalArgumentException
        // below.
        String reg = "^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$";
        if (initialTime.matches(reg) && finalTime.matches(reg) && currentTime.matches(reg)) {
            boolean valid = false;
            //Start Time
            Date inTime = new SimpleDateFormat(HH_MM_SS, Locale.getDefault()).parse(initialTime);
            // Each of the three times is parsed onto the same base day in the default zone, so
            // their instants compare as times of day.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(inTime);

            //Current Time
            Date checkTime = new SimpleDateFormat(HH_MM_SS, Locale.getDefault()).parse(currentTime);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(checkTime);

            //End Time
            Date finTime = new SimpleDateFormat(HH_MM_SS, Locale.getDefault()).parse(finalTime);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(finTime);

            // Zero-padded fixed-width strings sort like times. An end before the start means the
            // window wraps past midnight, so the end, and a current time before the start, are
            // pushed one day later.
            if (finalTime.compareTo(initialTime) < 0) {
                endCalendar.add(Calendar.DATE, 1);
                if (currentTime.compareTo(initialTime) < 0) {
                    currentCalendar.add(Calendar.DATE, 1);
                }
            }

            java.util.Date actualTime = currentCalendar.getTime();
            // The start is inclusive and the end exclusive. For 22:00:00 to 06:00:00, a current
            // 01:00:00 is moved to the next day and falls inside, 23:00:00 stays put and falls
            // inside, and 07:00:00 is moved to the next day and lands after the end, giving false.
            if ((actualTime.after(startCalendar.getTime()) ||
                    actualTime.compareTo(startCalendar.getTime()) == 0) &&
                    actualTime.before(endCalendar.getTime())) {
                valid = true;
            }
            return valid;
        } else {
            throw new IllegalArgumentException("Not a valid time, expecting HH:MM:SS format");
        }
    }

    public static String getDateOnly(long timeInMillis, String format) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    public static String getDate(long timeInMillis, String format) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    public static String getGreetingTime() {
        String greetingTime;
        try {
            // Windows are 04:00:00 up to 12:00:00 and 12:00:00 up to 18:00:00, end excluded, so
            // 18:00:00 through 03:59:59 falls to EVENING; each check reads the clock again.
            if (isTimeBetweenTwoTime("04:00:00", "12:00:00", getCurrentTimeStamp(
                    DateUtils.HH_MM_SS))) {
                greetingTime = MORNING;
            } else if (isTimeBetweenTwoTime("12:00:00", "18:00:00", getCurrentTimeStamp(
                    DateUtils.HH_MM_SS))) {
                greetingTime = AFTERNOON;
            } else {
                greetingTime = EVENING;
            }
        } catch (ParseException e) {
            greetingTime = EVENING;
        }
        return greetingTime;
    }

    /**
     * 00:00:00 - 06:59:59 refreshes at 7:00 a.m.
     * 07:00:00 - 11:59:59 refreshes at 12:00 p.m.
     * 12:00:00 - 18:59:59 refreshes at 7:00 p.m.
     * otherwise at 7:00 a.m.
     */
    public static String getNextRefreshTime() {
        String nextRefreshTime;
        try {
            // Because each end is exclusive, boundary times left out of these ranges, such as
            // 06:59:59 and 19:00:00, reach the final else and also give 7:00 a.m.
            if (isTimeBetweenTwoTime("00:00:00", "06:59:59", getCurrentTimeStamp(
                    DateUtils.HH_MM_SS))) {
                nextRefreshTime = REFRESH_TIME_7_AM;
            } else if (isTimeBetweenTwoTime("07:00:00", "12:00:00", getCurrentTimeStamp(
                    DateUtils.HH_MM_SS))) {
                nextRefreshTime = REFRESH_TIME_12_PM;
            } else if (isTimeBetweenTwoTime("12:00:00", "19:00:00", getCurrentTimeStamp(
                    DateUtils.HH_MM_SS))) {
                nextRefreshTime = REFRESH_TIME_7_PM;
            } else {
                nextRefreshTime = REFRESH_TIME_7_AM;
            }
        } catch (ParseException e) {
            nextRefreshTime = REFRESH_TIME_7_AM;
        }
        return nextRefreshTime;
    }

    public static boolean is90DaysRule(String d1, String d2){
        // Both strings must be yyyy-MM-dd; each is read as midnight in the default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            Date d1Date = format.parse(d1);
            Date d2Date = format.parse(d2);

            // d1 minus d2, so the check is whether d1 is at most 90 days after d2; a d1 earlier
            // than d2 gives a negative count and true.
            Long diff = d1Date.getTime() - d2Date.getTime();

            Log.i("DEVELOPER", "Start $startDate");
            Log.i("DEVELOPER", "End $endDate");
            Log.i("DEVELOPER", "Day ${TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)}");

            // DAYS.convert truncates, so a difference of 90 days and 23 hours counts as 90 and
            // passes.
            return (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) <= 90);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable date returns false.
        return false;
    }

    public static boolean isInCNYPromoRange() {
        long now = System.currentTimeMillis();
        return now >= FEB_5_2019 && now <= FEB_14_2019;
    }

    public static boolean isWithinRange(long testDate, long startDate, long endDate) {
        // Inclusive at both ends: with start 100 and end 200, 100 and 200 return true and 201
        // returns false.
        return testDate >= startDate && testDate <= endDate;
    }

    public static boolean isWithinXmasPromo(Date date) {
        long now = System.currentTimeMillis();
        return now >= DEC_7_EPOCH && now <= DEC_18_EPOCH;
    }

    public static String getUTCTimeStamp(String timeFormat) {
        // Takes the current instant's fields in UTC and prints them with the given threetenbp
        // pattern in the default locale.
        Instant instant = Instant.now();
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, ZoneOffset.UTC);
        String currentTime = localDateTime.format(DateTimeFormatter.ofPattern(timeFormat));
        return currentTime;
    }

    public static long getDateInterval(String endDate, String startDate) {
        // Both strings use the millisecond pattern with the literal Z, so the third argument,
        // passed on to TimeZone.getTimeZone, decides how the fields are read.
        long start = getEpochTime(startDate, YYYY_MM_DD_T_HH_MM_SS_Z, "UTC +8");
        long end = getEpochTime(endDate, YYYY_MM_DD_T_HH_MM_SS_Z, "UTC +8");

        // Whole days, truncated toward zero by long division: 36 hours (129,600,000 ms) gives 1,
        // and minus 36 hours gives -1.
        return (end - start) / (1000 * 60 * 60 * 24);
    }

    public static long getDateInterval(String endDate) {
        // endDate is parsed as the start of the interval, so the result is the number of whole
        // days from that time until now, negative when it lies in the future.
        long start = getEpochTime(endDate, YYYY_MM_DD_T_HH_MM_SS_Z, "UTC +8");
        long end = System.currentTimeMillis();

        return (end - start) / (1000 * 60 * 60 * 24);
    }

    public static Instant getStartDateInstantFromDate(String startDateStr) {
        // LocalDate.parse keeps only the year, month and day; the time fields must fit the pattern
        // but are dropped. A string that does not fit throws DateTimeParseException.
        LocalDate startDate = LocalDate.parse(
                startDateStr,
                DateTimeFormatter.ofPattern(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );

        return Instant.from(startDate.atStartOfDay(ZoneId.of("UTC")));
    }

    public static Instant getEndDateInstantFromDate(String endDateStr) {
        LocalDate endDate = LocalDate.parse(
                endDateStr,
                DateTimeFormatter.ofPattern(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );

        // Start of the next day minus one second gives 23:59:59.000 of the given date in UTC, so
        // later milliseconds within that second fall after it.
        return Instant.from(endDate.atStartOfDay(ZoneId.of("UTC")).plusDays(1L).minusSeconds(1L));
    }

    public static String getFormattedDateStringFromLocalDateTime(LocalDateTime dateTime,
                                                                 String format) {
        // ofPattern without a locale uses the default locale.
        return dateTime.format(DateTimeFormatter.ofPattern(format));
    }

    public static Instant getInstantFromDate(String startDateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_T_HH_MM_SS_Z);
        try {
            // This parse only checks the shape and its result is dropped; Instant.parse then reads
            // the text as ISO-8601 in UTC. A string the pattern rejects gives the current instant.
            sdf.parse(startDateStr);

        } catch (ParseException e) {
            return Instant.now();
        }
        return Instant.parse(startDateStr);
    }

    public static Instant makeDate(int year, int month, int day){
        Calendar calendar = Calendar.getInstance();
        // month is zero-based as in Calendar, so the output of getIntegerMonth fits here; hour of
        // day and minute are set to 0 in the default zone.
        calendar.set(year, month, day, 0, 0);
        long date = calendar.getTimeInMillis();
        return Instant.ofEpochMilli(date);
    }

    // Zero-based month index, as used by Calendar; unknown names give 0.
    public static int getIntegerMonth(String month) {
        // equalsIgnoreCase is called on the literals, so a null month matches nothing and returns
        // 0 without an exception.
        if ("January".equalsIgnoreCase(month)) {
            return 0;
        }
        if ("February".equalsIgnoreCase(month)) {
            return 1;
        }
        if ("March".equalsIgnoreCase(month)) {
            return 2;
        }
        if ("April".equalsIgnoreCase(month)) {
            return 3;
        }
        if ("May".equalsIgnoreCase(month)) {
            return 4;
        }
        if ("June".equalsIgnoreCase(month)) {
            return 5;
        }
        if ("July".equalsIgnoreCase(month)) {
            return 6;
        }
        if ("August".equalsIgnoreCase(month)) {
            return 7;
        }
        if ("September".equalsIgnoreCase(month)) {
            return 8;
        }
        if ("October".equalsIgnoreCase(month)) {
            return 9;
        }
        if ("November".equalsIgnoreCase(month)) {
            return 10;
        }
        if ("December".equalsIgnoreCase(month)) {
            return 11;
        }
        return 0;
    }

    public static Date getLocalDate(String dateToParse){
        // Expects the millisecond form; a failed parse makes getEpochTime return 0, so the result
        // is the epoch Date(0).
        long epoch = DateUtils.getEpochTime(dateToParse, YYYY_MM_DD_T_HH_MM_SS_Z, "UTC +8");

        return new Date(epoch);
    }

    public static Date getLocalDateUtc(String dateToParse){
        // Same steps as getLocalDate, for strings without milliseconds.
        long epoch = DateUtils.getEpochTime(dateToParse, yyyy_MM_dd_T_HH_mm_ss_z, "UTC +8");

        return new Date(epoch);
    }
}
