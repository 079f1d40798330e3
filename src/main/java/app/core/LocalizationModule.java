package app.core;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * The texts of the SDK's own screens in the device language: the configuration's "localization"
 * block ({"en": {"submit": "Submit", ...}, "fil": {...}}) for the language, else its English, else
 * the built-in English texts. Read again each time the module starts.
 */
public class LocalizationModule extends Module {

    public static final HashMap<String, String> DEFAULT_TEXTS = new HashMap<>();

    static {
        DEFAULT_TEXTS.put("submit", "Submit");
        DEFAULT_TEXTS.put("close", "Close");
        DEFAULT_TEXTS.put("sending", "Sending...");
    }

    public final HashMap<String, String> texts = new HashMap<>(DEFAULT_TEXTS);

    @Override
    public void start() {
        super.start();
        texts.clear();
        texts.putAll(DEFAULT_TEXTS);
        JSONObject configuration = Sdk.getInstance().getConfiguration();
        JSONObject localization = configuration != null ? configuration.optJSONObject("localization") : null;
        if (localization == null) {
            return;
        }
        JSONObject language = localization.optJSONObject(Locale.getDefault().getLanguage());
        if (language == null) {
            language = localization.optJSONObject("en");
        }
        if (language == null) {
            return;
        }
        Iterator<String> keys = language.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            texts.put(key, language.optString(key));
        }
    }

    public String getText(String key) {
        String text = texts.get(key);
        return text != null ? text : key;
    }
}
