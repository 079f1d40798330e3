package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * SIM expiry of a prepaid account. The end date is kept as the raw string; a missing
 * "is_expired" reads as false.
 */
public class PrepaidSimExpiryData {

    @SerializedName("expiration_end_date")
    private String expirationEndDate;

    @SerializedName("is_expired")
    private boolean isExpired;

    public String getExpirationEndDate() {
        return expirationEndDate;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }
}
