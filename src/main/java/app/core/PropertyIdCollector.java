package app.core;

/**
 * The property (the app's account with the feedback service) that the API token names.
 */
public class PropertyIdCollector extends Tracker<Long> {

    public PropertyIdCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.propertyIdParam;
    }
}
