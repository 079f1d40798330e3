/*
 * Gson envelope for a subscription reply, holding an "error" object and a "results" model under
 * those JSON keys; the getters return the fields unchecked, so callers must handle null for
 * whichever key is missing.
 */
package ph.com.talribex.globeathome.landing.myoffer.model;

import com.google.gson.annotations.SerializedName;

public final class MyOfferSubscriptionResponse {

    @SerializedName("error")
    private MyOfferSubscriptionError error;

    public final MyOfferSubscriptionError getError() {
        return error;
    }

    public final void setError(MyOfferSubscriptionError error) {
        this.error = error;
    }

    @SerializedName("results")
    private MyOfferSubscriptionModel results;

    public final MyOfferSubscriptionModel getResults() {
        return results;
    }

    public final void setResults(MyOfferSubscriptionModel results) {
        this.results = results;
    }
}
