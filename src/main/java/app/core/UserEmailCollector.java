package app.core;

/**
 * The signed-in user's e-mail address.
 */
public class UserEmailCollector extends BaseCallback<String> {

    public UserEmailCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getKey() {
        return SessionParams.userEmailParam;
    }
}
