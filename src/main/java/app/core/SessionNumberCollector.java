package app.core;

/**
 * How many sessions this install has had, this one included; set when a session starts.
 */
public class SessionNumberCollector extends Tracker<Integer> {

    public SessionNumberCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.sessionNumberParam;
    }
}
