package app.core;

/**
 * When the user last declined an app-rating prompt (epoch milliseconds).
 */
public class AppRatingLastDeclineTimestampCollector extends Tracker<Long> {

    public AppRatingLastDeclineTimestampCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.appRatingLastDeclineTimestampParam;
    }
}
