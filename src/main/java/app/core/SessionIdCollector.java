package app.core;

/**
 * The current session's id; set when a session starts.
 */
public class SessionIdCollector extends Tracker<String> {

    public SessionIdCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.sessionIdParam;
    }
}
