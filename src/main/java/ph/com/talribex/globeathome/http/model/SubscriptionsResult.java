/*
 * Maps one subscription entry from JSON: its name, its expiry kept as an unparsed string, and a
 * redeemed flag.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionsResult {

    @SerializedName("expiry")
    private String expiry;

    /**
     * Becomes false when "is_redeemed" is missing from the JSON, since the primitive keeps its
     * default.
     */
    @SerializedName("is_redeemed")
    private boolean isRedeemed;

    @SerializedName("name")
    private String name;

    public String getExpiry() {
        return expiry;
    }

    public String getName() {
        return name;
    }

    public boolean isRedeemed() {
        return isRedeemed;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setIsRedeemed(boolean isRedeemed) {
        this.isRedeemed = isRedeemed;
    }

    public void setName(String name) {
        this.name = name;
    }
}
