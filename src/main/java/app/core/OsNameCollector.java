package app.core;

import java.util.Locale;

public class OsNameCollector extends StringCollector<String> {

    public OsNameCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.osNameParam;
    }

    @Override
    public String collectValue() {
        String osName = "Android";
        Logger.d(String.format(Locale.US, "Collectors > OS name : %s", osName));
        return osName;
    }
}
