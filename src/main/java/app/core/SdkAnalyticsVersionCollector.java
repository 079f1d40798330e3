package app.core;

/**
 * The version of the analytics format the SDK reports in.
 */
public class SdkAnalyticsVersionCollector extends BaseCallback<SdkAnalyticsVersionCollector.Version> {

    public SdkAnalyticsVersionCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getKey() {
        return SessionParams.sdkAnalyticsVersionParam;
    }

    public enum Version {
        V1,
        V2
    }
}
