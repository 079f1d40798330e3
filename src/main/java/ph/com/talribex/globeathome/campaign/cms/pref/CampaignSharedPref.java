/*
 * Caches the campaign list response as one JSON string per user. Both the preferences file name
 * and the key inside it come from the current user id, so each user reads only their own entry.
 * isCampaignActive in CampaignStateData reads the list through get(), and set() replaces it whole.
 */
package ph.com.talribex.globeathome.campaign.cms.pref;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractSharedPref;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CampaignSharedPref extends AbstractSharedPref<CampaignResponse> {
  @SuppressLint("CommitPrefEdits")
  public CampaignSharedPref(Context context) {
    // The file is chosen once, from the user id at construction, while the key is read again from
    // the current user id on every get and set.
    preferences = context.getSharedPreferences(LoginStatePrefs.getCurrentUserId()+"CAMPAIGNLIST", Context.MODE_PRIVATE);
    prefsEditor = preferences.edit();
  }

  @Override
  public CampaignResponse get() {
    String response = preferences.getString(LoginStatePrefs.getCurrentUserId(), "");
    // When the key is absent the default is empty, and Gson returns null for empty input, so
    // callers get null and must check for it.
    return new Gson().fromJson(response, CampaignResponse.class);
  }

  @Override
  public CampaignSharedPref set(CampaignResponse res) {
    prefsEditor.putString(LoginStatePrefs.getCurrentUserId(), new Gson().toJson( res));
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // get right after set already sees the new value.
    prefsEditor.apply();
    return this;
  }
}
