/*
 * Envelope for an activation reply: Gson maps "meta" to a Meta and "results" to a
 * ContentActivateData, and either getter returns null when its key was absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ContentActivateResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private ContentActivateData result;


    public Meta getMeta() {
        return meta;
    }

    public ContentActivateData getResult() {
        return result;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResult(ContentActivateData result) {
        this.result = result;
    }
}
