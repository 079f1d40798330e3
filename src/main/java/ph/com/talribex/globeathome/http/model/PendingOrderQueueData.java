/*
 * Holds one entry of a pending order queue. Each getter turns a null field into an empty string,
 * so callers can compare or show the values without null checks.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class PendingOrderQueueData {

    @SerializedName("display_message")
    private String displayMessage;

    @SerializedName("promo_name")
    private String promoName;

    @SerializedName("retry_reason_code")
    private String retryReasonCode;
    
    @SerializedName("status")
    private String status;

    /**
     * An unset field and one set to null both read as "", so the two cases can't be told apart
     * through the getters.
     */
    public String getDisplayMessage() {
        return  displayMessage == null ? "" : displayMessage;
    }

    public String getPromoName() {
        return promoName == null ? "" : promoName;
    }

    public String getRetryReasonCode() {
        return retryReasonCode == null ? "" : retryReasonCode;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    /**
     * Setters accept null; the getters then hide it as "".
     */
    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public void setRetryReasonCode(String retryReasonCode) {
        this.retryReasonCode = retryReasonCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
