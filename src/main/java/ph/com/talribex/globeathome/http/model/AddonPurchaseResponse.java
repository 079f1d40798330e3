/*
 * Wraps an add-on purchase reply: "meta" is parsed into Meta, and the JSON key "results" fills the
 * singular-named result field.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AddonPurchaseResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private AddonPurchaseData result;

    public Meta getMeta() {
        return meta;
    }

    public AddonPurchaseData getResult() {
        return result;
    }

    public void setMeta(final Meta meta) {
        this.meta = meta;
    }

    public void setResult(final AddonPurchaseData result) {
        this.result = result;
    }
}
