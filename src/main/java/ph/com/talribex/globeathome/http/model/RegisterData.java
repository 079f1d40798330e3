/*
 * Holds the client key and client secret returned by registration, with both getters turning a
 * missing value into an empty string.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RegisterData {
    @SerializedName("client_key")
    private String clientKey;

    @SerializedName("client_secret")
    private String clientSecret;

    /**
     * Because null becomes an empty string, an absent key and an empty one look the same to
     * callers.
     */
    public String getClientKey() {
        return this.clientKey == null ? "" : this.clientKey;
    }

    public String getClientSecret() {
        return this.clientSecret == null ? "" : this.clientSecret;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
