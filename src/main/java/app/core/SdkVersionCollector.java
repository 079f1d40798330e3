package app.core;

import java.util.Locale;

public class SdkVersionCollector extends StringCollector<String> {

    public SdkVersionCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.sdkVersionParam;
    }

    /**
     * The SDK's own version, the one VersionTracker saves.
     */
    @Override
    public String collectValue() {
        String sdkVersion = "3.6.0";
        Logger.d(String.format(Locale.US, "Collectors > SDK version : %s", sdkVersion));
        return sdkVersion;
    }
}
