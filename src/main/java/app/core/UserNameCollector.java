package app.core;

/**
 * The app's name for its signed-in user.
 */
public class UserNameCollector extends BaseCallback<String> {

    public UserNameCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getKey() {
        return SessionParams.userNameParam;
    }
}
