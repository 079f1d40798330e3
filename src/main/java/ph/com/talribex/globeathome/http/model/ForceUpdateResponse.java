/*
 * Reads the Android update settings from the "ANDROID" key of the reply; the field stays null when
 * that key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ForceUpdateResponse {
    @SerializedName("ANDROID")
    private ForceUpdateData forceUpdateData;

    public ForceUpdateData getForceUpdateData() {
        return forceUpdateData;
    }

    public void setForceUpdateData(ForceUpdateData forceUpdateData) {
        this.forceUpdateData = forceUpdateData;
    }
}
