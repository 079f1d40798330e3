/*
 * Maps both the meta block and the results object of a service info response, each null when its
 * key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ServiceInfoResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private ServiceInfoData results;

    public Meta getMeta() {
        return this.meta;
    }

    public ServiceInfoData getResults() {
        return this.results;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * The parameter name differs from the field, but the value is stored in results.
     */
    public void setResults(ServiceInfoData serviceInfoData) {
        this.results = serviceInfoData;
    }
}
