/*
 * Gson target that pairs the response's "meta" object with its "results" object; "results" is read
 * into the public promoDetail field declared at the end of the class.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class PromoDetailsResponse {

    @SerializedName("meta")
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public PromoDetailData getPromoDetail() {
        return promoDetail;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setPromoDetail(PromoDetailData promoDetail) {
        this.promoDetail = promoDetail;
    }

    @SerializedName("results")
    public PromoDetailData promoDetail;
}
