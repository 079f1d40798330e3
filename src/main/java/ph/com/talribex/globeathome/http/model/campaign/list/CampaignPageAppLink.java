package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

/**
 * The store link of a campaign page, parsed from its "storeAppLink" string. android is the app's
 * package name on the Play Store; null when absent.
 */
public class CampaignPageAppLink {

    @SerializedName("android")
    private String android;

    public String getAndroid() {
        return android;
    }
}
