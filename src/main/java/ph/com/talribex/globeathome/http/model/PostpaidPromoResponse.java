/*
 * Gson target that reads the "results" JSON array into a list of VolumeBoostData, left null when
 * the key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostpaidPromoResponse {
    @SerializedName("results")
    private List<VolumeBoostData> results;

    public List<VolumeBoostData> getResults() {
        return results;
    }

    public void setResults(List<VolumeBoostData> results) {
        this.results = results;
    }
}
