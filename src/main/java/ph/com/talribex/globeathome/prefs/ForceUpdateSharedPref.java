/*
 * Persists one platform data object of the http model type as Gson JSON under a fixed key, in a
 * private preferences file apart from the force-update-data one; get returns null when nothing is
 * stored or parsing fails.
 */
package ph.com.talribex.globeathome.prefs;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractSharedPref;
import ph.com.talribex.globeathome.http.model.PlatformData;

public class ForceUpdateSharedPref extends AbstractSharedPref<PlatformData> {
    private final String pref = "ph.com.talribex.globeathome.prefs.force.update";
    private final String name = "PlatformData";

    @SuppressLint("CommitPrefEdits")
    public ForceUpdateSharedPref(Context context) {
        this.preferences = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();
    }

    @Override
    public PlatformData get() {
        try {
            String comp = preferences.getString(name, "");
            // Empty stored text gives null from Gson, and malformed JSON lands in the catch.
            return new Gson().fromJson(comp, PlatformData.class);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public ForceUpdateSharedPref set(PlatformData data) {
        prefsEditor.putString(name, new Gson().toJson(data));
        prefsEditor.apply();
        return this;
    }
}
