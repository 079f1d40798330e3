package app.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

public class DeviceUsedDiskSpaceCollector extends StringCollector<String> {

    public DeviceUsedDiskSpaceCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.deviceUsedDiskSpaceParam;
    }

    /**
     * Reads the used space of the file system holding the data directory; null when it can't be read.
     */
    @Override
    public String collectValue() {
        try {
            File directory = Environment.getDataDirectory();
            if (directory == null) {
                return null;
            }
            StatFs statFs = new StatFs(directory.getPath());
            String formatted = MemoryFormatter.formatBytes(statFs.getTotalBytes() - statFs.getAvailableBytes());
            Logger.d(String.format(Locale.US, "Collectors > Device used disk space : %s", formatted));
            return formatted;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return null;
        }
    }
}
