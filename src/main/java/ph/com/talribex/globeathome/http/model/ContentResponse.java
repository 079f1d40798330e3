/*
 * Envelope for the content listing reply: Gson maps "meta" to a Meta and "results" to a Content,
 * and either getter returns null when its key was absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ContentResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private Content results;

    public Meta getMeta() {
        return meta;
    }

    public Content getResults() {
        return results;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResults(Content results) {
        this.results = results;
    }

}
