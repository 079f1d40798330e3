package app.core;

/**
 * When the user last accepted an app-rating prompt (epoch milliseconds).
 */
public class AppRatingLastAcceptedTimestampCollector extends Tracker<Long> {

    public AppRatingLastAcceptedTimestampCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.appRatingLastAcceptedTimestampParam;
    }
}
