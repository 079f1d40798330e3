package app.core;

/**
 * When the user last declined an invitation (epoch milliseconds); the intercept module sets it.
 */
public class LastDeclineTimestampCollector extends Tracker<Long> {

    public LastDeclineTimestampCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.lastDeclineTimestampParam;
    }
}
