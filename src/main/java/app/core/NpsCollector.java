package app.core;

/**
 * The last NPS score (0 to 10) given in a form.
 */
public class NpsCollector extends Tracker<Integer> {

    public NpsCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.npsParam;
    }
}
