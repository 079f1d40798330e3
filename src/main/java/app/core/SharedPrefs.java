package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file. Keys are enum constants and are stored under their names.
 */
public class SharedPrefs {

    public enum Key {
        LAST_OS_VERSION,
        LAST_SDK_VERSION,
        SESSION_NUMBER
    }

    public enum PrefKeys {
        SESSION_ID
    }

    public static final String FILE_NAME = "app_core_sdk_prefs";

    public static SharedPrefs instance;

    public static synchronized SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    public final SharedPreferences preferences() {
        return Sdk.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Enum<?> key, String defaultValue) {
        return preferences().getString(key.name(), defaultValue);
    }

    public void putString(Enum<?> key, String value) {
        preferences().edit().putString(key.name(), value).apply();
    }

    public int getInt(Enum<?> key, int defaultValue) {
        return preferences().getInt(key.name(), defaultValue);
    }

    public void putInt(Enum<?> key, int value) {
        preferences().edit().putInt(key.name(), value).apply();
    }
}
