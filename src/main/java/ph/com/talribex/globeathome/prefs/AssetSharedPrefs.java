/*
 * Stores one assets response per signed-in user as Gson JSON in private shared preferences, and
 * the current user id names both the file and the entry key.
 */
package ph.com.talribex.globeathome.prefs;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractSharedPref;
import ph.com.talribex.globeathome.http.model.AssetsResponse;

public class AssetSharedPrefs extends AbstractSharedPref<AssetsResponse> {

    @SuppressLint("CommitPrefEdits")
    public AssetSharedPrefs(Context context) {
        // The file name is fixed here, but get and set read the user id again each time to build
        // the key.
        this.preferences = context.getSharedPreferences(LoginStatePrefs.getCurrentUserId()+
                "ASSETLIST", Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();
    }

    @Override
    public AssetsResponse get() {
        String comp = preferences.getString(
                LoginStatePrefs.getCurrentUserId(),"");

        // When nothing is stored, the empty default string makes Gson return null.
        return new Gson().fromJson(comp,
                AssetsResponse.class);
    }

    @Override
    public AssetSharedPrefs set(AssetsResponse asset) {
        prefsEditor.putString(
                LoginStatePrefs.getCurrentUserId(),
                new Gson().toJson(asset));

        prefsEditor.apply();
        return this;
    }
}
