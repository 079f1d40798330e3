package app.core;

/**
 * Whether an app-rating prompt has been shown.
 */
public class PromptDisplayedCollector extends Tracker<Boolean> {

    public PromptDisplayedCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.promptDisplayedParam;
    }
}
