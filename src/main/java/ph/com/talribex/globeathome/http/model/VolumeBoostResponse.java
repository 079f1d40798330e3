/*
 * Wraps the "results" object as VolumeBoostData; a missing key leaves getResults returning null,
 * so callers need to check it.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VolumeBoostResponse {

    @SerializedName("results")
    private VolumeBoostData results;

    public VolumeBoostData getResults() {
        return results;
    }

    public void setResults(VolumeBoostData results) {
        this.results = results;
    }
}
