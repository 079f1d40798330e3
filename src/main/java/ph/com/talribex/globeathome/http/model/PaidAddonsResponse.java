/*
 * Wraps the "results" array of a paid add-ons response as a list of ContentPartner; it is null
 * when the key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaidAddonsResponse {

    @SerializedName("results")
    private List<ContentPartner> results;

    public List<ContentPartner> getResults() {
        return results;
    }

    public void setResults(List<ContentPartner> results) {
        this.results = results;
    }

}
