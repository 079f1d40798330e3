/*
 * Formats a byte count using the first unit, from KB to TB, whose value is below 512.
 */
package ph.com.talribex.globeathome.utils;

import java.util.Locale;

public final class StringFormatUtils {
    private StringFormatUtils() {
    }

    public static String getBytesString(long bytes, boolean decimal) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double result = bytes;

        // 600 bytes gives "0.59 KB". 614400 bytes is 600 KB, which is not below 512, so it gives
        // "0.59 MB", or "1 MB" without decimals. At 512 TB or more the infinity sign is returned.
        for (int i = 0; i < units.length; i++) {
            result /= 1024;
            if (result < 512) {
                if (decimal) {
                    return String.format(Locale.getDefault(), "%.2f %s", result, units[i]);
                } else {
                    return String.format(Locale.getDefault(), "%d %s", Math.round(result), units[i]);
                }
            }
        }

        return "\u221E";
    }
}
