/*
 * Wraps the "results" object as VolumeboostEligibiltyData; getResults itself is not null-safe and
 * returns null when the key is missing.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VolumeboostEligibiltyResponse {
    @SerializedName("results")
    private VolumeboostEligibiltyData results;

    public VolumeboostEligibiltyData getResults() {
        return results;
    }

    public void setResults(VolumeboostEligibiltyData results) {
        this.results = results;
    }
}
