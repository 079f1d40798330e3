/*
 * Stores the per-campaign state list, a CampaignStateData, as one JSON string per user. It works
 * like CampaignSharedPref, but its own file suffix keeps both kinds of data apart for the same
 * user. get() yields null when nothing has been saved, and set() replaces the whole list.
 */
package ph.com.talribex.globeathome.campaign.cms.pref;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractSharedPref;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CampaignStateSharedPref extends AbstractSharedPref<CampaignStateData> {
  @SuppressLint("CommitPrefEdits")
  public CampaignStateSharedPref(Context context) {
    // The STATE_CAMPAIGNLIST suffix keeps this file separate from the CAMPAIGNLIST file that
    // CampaignSharedPref opens for the same user id.
    preferences = context.getSharedPreferences(LoginStatePrefs.getCurrentUserId()+"STATE_CAMPAIGNLIST", Context.MODE_PRIVATE);
    prefsEditor = preferences.edit();
  }

  @Override
  public CampaignStateData get() {
    String response = preferences.getString(LoginStatePrefs.getCurrentUserId(), "");
    // An absent key gives the empty default, which Gson turns into null rather than an empty
    // CampaignStateData.
    return new Gson().fromJson(response, CampaignStateData.class);
  }

  @Override
  public CampaignStateSharedPref set(CampaignStateData res) {
    prefsEditor.putString(LoginStatePrefs.getCurrentUserId(), new Gson().toJson(res));
    prefsEditor.apply();
    return this;
  }
}
