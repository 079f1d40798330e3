/*
 * Holds the outcome of a redemption: a claim deadline, a display text and an integer status.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RedeemData {
    @SerializedName("claim_until")
    private String claimUntil;

    @SerializedName("spiel")
    private String spiel;

    @SerializedName("status")
    private int status;

    /**
     * Returns an empty string instead of null when claim_until is absent, so callers can use it
     * without a null check.
     */
    public String getClaimUntil() {
        return this.claimUntil == null ? "" : this.claimUntil;
    }

    public String getSpiel() {
        return spiel;
    }

    public int getStatus() {
        return status;
    }

    public void setClaimUntil(String claimUntil) {
        this.claimUntil = claimUntil;
    }

    public void setSpiel(String spiel) {
        this.spiel = spiel;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
