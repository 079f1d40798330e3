package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target whose "results" key holds a single ProductData object rather than a list.
 */
public class ProductsResponse {
    @SerializedName("results")
    private ProductData results;

    public ProductData getResults() {
        return results;
    }

    public void setResults(ProductData results) {
        this.results = results;
    }
}
