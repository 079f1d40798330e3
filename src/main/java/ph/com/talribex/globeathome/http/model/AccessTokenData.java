package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * The token and its lifetime from the access token call. expiresIn is a primitive long, so it
 * reads 0 when "expires_in" is missing.
 */
public class AccessTokenData {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
