package ph.com.talribex.globeathome.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Type;

/**
 * Base of the DAOs that cache API results. Each value is kept as JSON under its own key in the
 * app's "GAH_PREFS" preferences, so GlobeAtHomeBasePreferences.clearAllPrefs removes it too. A key
 * with nothing saved reads as null.
 */
public abstract class AbstractDao<T> {

    private static final String PREFS_KEY = "GAH_PREFS";

    private final Gson gson = new Gson();

    private SharedPreferences getPrefs() {
        return FlowManager.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Replaces whatever was saved under key.
     */
    protected void save(T data, Type type, String key) {
        getPrefs().edit().putString(key, gson.toJson(data, type)).apply();
    }

    protected T getPrefDataByKey(String key, Type type) {
        String json = getPrefs().getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, type);
    }

    protected void clearData(String key) {
        getPrefs().edit().remove(key).apply();
    }

    /**
     * Removes what is cached for userId. DAOs that keep data per user override it.
     */
    public void clear(String userId) {
    }
}
