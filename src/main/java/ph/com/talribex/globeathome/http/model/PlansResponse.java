/*
 * Gson fills this from only the "results" array of a response, giving a list of Plan, and ignores
 * any other keys.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlansResponse {
    @SerializedName("results")
    private List<Plan> results;

    public List<Plan> getResults() {
        return results;
    }

    public void setResults(List<Plan> results) {
        this.results = results;
    }
}
