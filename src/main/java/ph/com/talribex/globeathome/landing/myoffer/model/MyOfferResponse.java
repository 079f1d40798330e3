/*
 * Gson envelope whose "results" key maps to a list of offer models; the getter returns the stored
 * list unchecked, so it may be null.
 */
package ph.com.talribex.globeathome.landing.myoffer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MyOfferResponse {

    @SerializedName("results")
    private List<MyOffersModel> results;

    public final List<MyOffersModel> getResults() {
        return results;
    }

    public final void setResults(List<MyOffersModel> results) {
        this.results = results;
    }

}
