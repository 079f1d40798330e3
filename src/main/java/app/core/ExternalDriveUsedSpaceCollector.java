package app.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

public class ExternalDriveUsedSpaceCollector extends StringCollector<String> {

    public ExternalDriveUsedSpaceCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.externalDriveUsedSpaceParam;
    }

    /**
     * Reads the used space of the file system holding the app's external files (null when none is mounted); null when it can't be read.
     */
    @Override
    public String collectValue() {
        try {
            File directory = collectorContext.getContext().getExternalFilesDir(null);
            if (directory == null) {
                return null;
            }
            StatFs statFs = new StatFs(directory.getPath());
            String formatted = MemoryFormatter.formatBytes(statFs.getTotalBytes() - statFs.getAvailableBytes());
            Logger.d(String.format(Locale.US, "Collectors > External drive used space : %s", formatted));
            return formatted;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return null;
        }
    }
}
