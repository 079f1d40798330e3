package app.core;

/**
 * When feedback was last accepted by the server (epoch milliseconds); the feedback module sets it.
 */
public class LastSubmitTimestampCollector extends Tracker<Long> {

    public LastSubmitTimestampCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.lastSubmitTimestampParam;
    }
}
