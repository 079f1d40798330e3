/*
 * Reports the device's available memory as a formatted string, reading the byte count from the
 * collector context's memory info.
 */
package app.core;

import android.app.ActivityManager;

import java.util.Locale;

public class MemoryCollector extends StringCollector<String> {


    public MemoryCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.deviceFreeMemoryParam;
    }

    @Override
    public String collectValue() {
        String formatted = MemoryFormatter.formatBytes(readFreeMemory());
        Logger.d(String.format(Locale.US, "Collectors > Device free memory: %s", formatted));
        return formatted;

    }
    /**
     * Returns the available bytes widened from long to double. It returns 0 when the memory info
     * is missing, which is also logged as an error.
     */
    public final double readFreeMemory() {
        ActivityManager.MemoryInfo memoryInfo = collectorContext.getMemoryInfo();
        if (memoryInfo != null) {
            if (memoryInfo.availMem != 0) {
                return memoryInfo.availMem;
            }

            return 0;
        }

        Logger.e("MemoryInfo is null");
        return 0;
    }


}
