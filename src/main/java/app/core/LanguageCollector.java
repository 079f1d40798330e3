package app.core;

import java.util.Locale;

public class LanguageCollector extends StringCollector<String> {

    public LanguageCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.languageParam;
    }

    /**
     * The device language as a language tag, e.g. "en-US".
     */
    @Override
    public String collectValue() {
        String language = Locale.getDefault().toLanguageTag();
        Logger.d(String.format(Locale.US, "Collectors > Language : %s", language));
        return language;
    }
}
