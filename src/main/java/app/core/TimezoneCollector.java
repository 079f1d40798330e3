package app.core;

import java.util.Locale;
import java.util.TimeZone;

public class TimezoneCollector extends StringCollector<String> {

    public TimezoneCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.timezoneParam;
    }

    @Override
    public String collectValue() {
        String timezone = TimeZone.getDefault().getID();
        Logger.d(String.format(Locale.US, "Collectors > Timezone : %s", timezone));
        return timezone;
    }
}
