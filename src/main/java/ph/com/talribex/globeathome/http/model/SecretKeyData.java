package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * The secret key and its status code, both stored as received.
 */
public class SecretKeyData {

    @SerializedName("key")
    private String key;

    @SerializedName("status")
    private int status;

    public String getKey() {
        return key;
    }

    public int getStatus() {
        return status;
    }
}
