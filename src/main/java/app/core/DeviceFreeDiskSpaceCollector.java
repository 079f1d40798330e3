package app.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

public class DeviceFreeDiskSpaceCollector extends StringCollector<String> {

    public DeviceFreeDiskSpaceCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.deviceFreeDiskSpaceParam;
    }

    /**
     * Reads the free space of the file system holding the data directory; null when it can't be read.
     */
    @Override
    public String collectValue() {
        try {
            File directory = Environment.getDataDirectory();
            if (directory == null) {
                return null;
            }
            StatFs statFs = new StatFs(directory.getPath());
            String formatted = MemoryFormatter.formatBytes(statFs.getAvailableBytes());
            Logger.d(String.format(Locale.US, "Collectors > Device free disk space : %s", formatted));
            return formatted;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return null;
        }
    }
}
