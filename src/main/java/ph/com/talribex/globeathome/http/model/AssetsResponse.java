/*
 * Gson wrapper for a list of asset records under "results" plus a "meta" object.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssetsResponse {

    @SerializedName("results")
    private List<AssetData> results = new ArrayList<>();

    @SerializedName("meta")
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public List<AssetData> getResults() {
        return results;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResults(List<AssetData> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "AssetsResponse{" +
                "results=" + results +
                '}';
    }
}
