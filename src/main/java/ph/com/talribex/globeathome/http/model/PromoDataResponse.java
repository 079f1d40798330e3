/*
 * Gson target whose "results" key holds one PromoData object, left null when the key is missing
 * from the response.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.dao.model.PromoData;

public class PromoDataResponse {

    @SerializedName("results")
    private PromoData results;

    public PromoData getResults() {
        return results;
    }

    public void setResults(PromoData results) {
        this.results = results;
    }

}
