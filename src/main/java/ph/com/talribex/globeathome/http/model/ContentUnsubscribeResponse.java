/*
 * Wraps the "results" object of an unsubscribe reply in a ContentUnsubscribeData. Unlike the other
 * envelopes it maps no meta, and the getter returns null when results is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ContentUnsubscribeResponse {

    @SerializedName("results")
    private ContentUnsubscribeData contentUnsubscribeData;

    public ContentUnsubscribeData getContentUnsubscribeData() {
        return contentUnsubscribeData;
    }

    public void setContentUnsubscribeData(ContentUnsubscribeData contentUnsubscribeData) {
        this.contentUnsubscribeData = contentUnsubscribeData;
    }

}
