package app.core;

import java.util.Locale;
import java.util.Random;

public class SessionCalculatedPercentageCollector extends StringCollector<String> {

    public SessionCalculatedPercentageCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.sessionCalculatedPercentageParam;
    }

    /**
     * A number from 0 to 99 drawn once per collector, so one session keeps one percentage; targeting
     * can sample sessions with it.
     */
    @Override
    public String collectValue() {
        if (getValue() != null) {
            return getValue();
        }
        String percentage = String.valueOf(new Random().nextInt(100));
        Logger.d(String.format(Locale.US, "Collectors > Session calculated percentage : %s", percentage));
        return percentage;
    }
}
