/*
 * Holds an OTP send response: the meta block and, under "results", a single TransactionSendOtpData
 * object rather than a list. Both getters may return null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class TransactionSendOtpResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private TransactionSendOtpData result;

    public Meta getMeta() {
        return meta;
    }

    public TransactionSendOtpData getResult() {
        return result;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResult(TransactionSendOtpData result) {
        this.result = result;
    }
}
