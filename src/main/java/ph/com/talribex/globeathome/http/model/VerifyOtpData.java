/*
 * Holds the outcome of a code check: whether it was verified, plus a client id and developer id,
 * each read from its snake_case key.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpData {

    @SerializedName("client_id")
    private String clientID;

    @SerializedName("developer_id")
    private String developerID;

    /**
     * Defaults to false when "is_verified" is missing, so a reply without the key reads as not
     * verified.
     */
    @SerializedName("is_verified")
    private boolean isVerified;

    public String getClientID() {
        return clientID;
    }

    public String getDeveloperID() {
        return developerID;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setDeveloperID(String developerID) {
        this.developerID = developerID;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }
}
