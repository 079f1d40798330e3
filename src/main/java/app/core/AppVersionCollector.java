package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Locale;

public class AppVersionCollector extends StringCollector<String> {

    public AppVersionCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.appVersionParam;
    }

    /**
     * The app's versionName, or null when the package can't be read.
     */
    @Override
    public String collectValue() {
        Context context = collectorContext.getContext();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String appVersion = packageInfo.versionName;
            Logger.d(String.format(Locale.US, "Collectors > App version : %s", appVersion));
            return appVersion;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return null;
        }
    }
}
