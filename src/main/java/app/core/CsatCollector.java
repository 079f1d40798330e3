package app.core;

/**
 * The last satisfaction score given in a form.
 */
public class CsatCollector extends Tracker<Integer> {

    public CsatCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.csatParam;
    }
}
