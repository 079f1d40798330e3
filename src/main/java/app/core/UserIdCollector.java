package app.core;

/**
 * The app's id for its signed-in user.
 */
public class UserIdCollector extends BaseCallback<String> {

    public UserIdCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getKey() {
        return SessionParams.userIdParam;
    }
}
