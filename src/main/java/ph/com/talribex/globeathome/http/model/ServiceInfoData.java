/*
 * Holds service info with an access type and a bb_user_id, where only the access type getter
 * replaces null with an empty string.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ServiceInfoData {

    @SerializedName("access_type")
    private String accessType;

    @SerializedName("bb_user_id")
    private String bbUserId;

    public String getAccessType() {
        String accessType = this.accessType;
        return accessType == null ? "" : accessType;
    }

    public String getBbUserId() {
        // Can return null, unlike getAccessType.
        return this.bbUserId;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setBbUserId(String bbUserId) {
        this.bbUserId = bbUserId;
    }
}
