package app.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

public class ExternalDriveFreeSpaceCollector extends StringCollector<String> {

    public ExternalDriveFreeSpaceCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.externalDriveFreeSpaceParam;
    }

    /**
     * Reads the free space of the file system holding the app's external files (null when none is mounted); null when it can't be read.
     */
    @Override
    public String collectValue() {
        try {
            File directory = collectorContext.getContext().getExternalFilesDir(null);
            if (directory == null) {
                return null;
            }
            StatFs statFs = new StatFs(directory.getPath());
            String formatted = MemoryFormatter.formatBytes(statFs.getAvailableBytes());
            Logger.d(String.format(Locale.US, "Collectors > External drive free space : %s", formatted));
            return formatted;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return null;
        }
    }
}
