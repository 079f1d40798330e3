package app.core;

import java.util.Locale;

public class MemoryFormatter {

    /**
     * Bytes in the largest unit that keeps the number at 1 or more, with two decimals: 1536 gives
     * "1.50 KB", 0 gives "0.00 B".
     */
    public static String formatBytes(double bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (bytes >= 1024 && unit < units.length - 1) {
            bytes /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", bytes, units[unit]);
    }
}
