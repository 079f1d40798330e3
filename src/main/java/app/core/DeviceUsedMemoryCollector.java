package app.core;

import android.app.ActivityManager;

import java.util.Locale;

public class DeviceUsedMemoryCollector extends StringCollector<String> {

    public DeviceUsedMemoryCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.deviceUsedMemoryParam;
    }

    /**
     * Total memory less available memory, formatted; null when MemoryInfo is missing.
     */
    @Override
    public String collectValue() {
        ActivityManager.MemoryInfo memoryInfo = collectorContext.getMemoryInfo();
        if (memoryInfo == null) {
            Logger.e("MemoryInfo is null");
            return null;
        }
        String formatted = MemoryFormatter.formatBytes(Math.max(0, memoryInfo.totalMem - memoryInfo.availMem));
        Logger.d(String.format(Locale.US, "Collectors > Device used memory : %s", formatted));
        return formatted;
    }
}
