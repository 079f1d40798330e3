package app.core;

import android.os.Build;

import java.util.Locale;

public class OsVersionCollector extends StringCollector<String> {

    public OsVersionCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.osVersionParam;
    }

    @Override
    public String collectValue() {
        String osVersion = Build.VERSION.RELEASE;
        Logger.d(String.format(Locale.US, "Collectors > OS version : %s", osVersion));
        return osVersion;
    }
}
