/*
 * Wraps a response whose meta object sits beside a results object, which Gson reads into
 * PaymentDetailsData.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class PaymentDetailsResponse {

    @SerializedName("meta")
    private Meta meta;

    /**
     * Stays null when the results key is absent.
     */
    @SerializedName("results")
    private PaymentDetailsData paymentDetailsData;

    public Meta getMeta() {
        return meta;
    }

    public PaymentDetailsData getPaymentDetailsData() {
        return paymentDetailsData;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setPaymentDetailsData(PaymentDetailsData paymentDetailsData) {
        this.paymentDetailsData = paymentDetailsData;
    }
}
