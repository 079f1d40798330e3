package app.core;

/**
 * The framework the host app is built with.
 */
public class SdkFrameworkCollector extends Tracker<SdkFramework> {

    public SdkFrameworkCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.sdkFrameworkParam;
    }
}
