/*
 * Carries the outcome of a content activation: an activation URL, a message and a status, read by
 * Gson from the keys of the reply's "results" object.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ContentActivateData {

    @SerializedName("activation_url")
    private String activationUrl;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public String getActivationUrl() {
        return activationUrl == null ? "" : activationUrl;
    }

    /**
     * Unlike the URL and status getters, this returns null when the key was absent.
     */
    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setActivationUrl(String activationUrl) {
        this.activationUrl = activationUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
