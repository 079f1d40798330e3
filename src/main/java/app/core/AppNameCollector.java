package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Locale;

public class AppNameCollector extends StringCollector<String> {

    public AppNameCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.appNameParam;
    }

    /**
     * The app's label, or null when the context has no ApplicationInfo.
     */
    @Override
    public String collectValue() {
        Context context = collectorContext.getContext();
        ApplicationInfo applicationInfo = collectorContext.getApplicationInfo();
        if (context == null || applicationInfo == null) {
            Logger.e("ApplicationInfo is null");
            return null;
        }
        String appName = String.valueOf(applicationInfo.loadLabel(context.getPackageManager()));
        Logger.d(String.format(Locale.US, "Collectors > App name : %s", appName));
        return appName;
    }
}
