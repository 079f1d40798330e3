/*
 * Persists one platform data object as Gson JSON under a single key in its own private preferences
 * file; get returns null when nothing is stored or parsing throws.
 */
package ph.com.talribex.globeathome.prefs;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractSharedPref;
import ph.com.talribex.globeathome.forceUpdate.PlatformData;

public class ForceUpdateDataSharedPref extends AbstractSharedPref<PlatformData> {
    private final String pref = "ph.com.talribex.globeathome.prefs.force.update.data";
    private final String name = "PlatformData";

    @SuppressLint("CommitPrefEdits")
    public ForceUpdateDataSharedPref(Context context) {
        this.preferences = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        // The editor is created once here and reused by every set call.
        prefsEditor = preferences.edit();
    }

    @Override
    public PlatformData get() {
        try {
            String comp = preferences.getString(name, "");
            // An empty stored string makes Gson return null, and malformed JSON throws and is
            // caught below.
            return new Gson().fromJson(comp, PlatformData.class);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public ForceUpdateDataSharedPref set(PlatformData data) {
        prefsEditor.putString(name, new Gson().toJson(data));
        prefsEditor.apply();
        return this;
    }
}
