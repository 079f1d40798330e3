/*
 * Gson target that reads the "results" JSON array into a PromoData array, left null when the
 * response has no such key.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.dao.model.PromoData;

public class PrepaidPromosResponse {
    @SerializedName("results")
    private PromoData[] results;

    public PromoData[] getResults() {
        return results;
    }

    public void setResults(PromoData[] results) {
        this.results = results;
    }
}
