package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * The provisioning outcome. code "202" means the request was queued; callers treat any other code
 * as granted.
 */
public class ProvisionResponseData {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
