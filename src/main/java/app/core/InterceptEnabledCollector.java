package app.core;

/**
 * Whether the app lets the SDK show invitations.
 */
public class InterceptEnabledCollector extends BaseCallback<Boolean> {

    public InterceptEnabledCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getKey() {
        return SessionParams.interceptEnabledParam;
    }
}
