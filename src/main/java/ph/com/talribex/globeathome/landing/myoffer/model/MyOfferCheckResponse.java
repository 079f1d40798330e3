/*
 * Gson envelope for an offer-check reply that pairs an "error" object with a "results" model;
 * either one is null when its key is missing or null in the JSON.
 */
package ph.com.talribex.globeathome.landing.myoffer.model;

import com.google.gson.annotations.SerializedName;

public final class MyOfferCheckResponse {

    @SerializedName("error")
    private MyOfferCheckError error;

    public final MyOfferCheckError getError() {
        return error;
    }

    public final void setError(MyOfferCheckError error) {
        this.error = error;
    }

    @SerializedName("results")
    private MyOfferCheckModel results;

    public final MyOfferCheckModel getResults() {
        return results;
    }

    public final void setResults(MyOfferCheckModel results) {
        this.results = results;
    }
}
