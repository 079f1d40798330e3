package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Pairs the server date in "meta" with the SIM expiry under "results"; the two dates are compared
 * to decide whether the expiry reminder shows.
 */
public class PrepaidSimExpiryResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private PrepaidSimExpiryData results;

    public Meta getMeta() {
        return meta;
    }

    public PrepaidSimExpiryData getResults() {
        return results;
    }
}
