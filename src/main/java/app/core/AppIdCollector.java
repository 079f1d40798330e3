/*
 * Collects the app's package name as the value for the app id session parameter. It reads the name
 * from the collector context's application info and logs it at debug level.
 */
package app.core;

import android.content.pm.ApplicationInfo;

import java.util.Locale;

public class AppIdCollector extends StringCollector<String> {

    public AppIdCollector(CollectorContext context, Config config) {
        super(context, config);

    }

    @Override
    public ConfigKey getType() {
        return SessionParams.appIdParam;
    }

    @Override
    public String collectValue() {
        String appid = getAppId();
        Logger.d(String.format(Locale.US, "Collectors > App id : %s", appid));
        return appid;

    }

    /**
     * Returns null and logs an error when the context has no application info, and collectValue
     * passes that null on unchanged.
     */
    public final String getAppId() {
        ApplicationInfo applicationInfo = collectorContext.getApplicationInfo();
        if (applicationInfo != null) {
            return applicationInfo.packageName;
        }

        Logger.e("ApplicationInfo is null");
        return null;
    }
}
