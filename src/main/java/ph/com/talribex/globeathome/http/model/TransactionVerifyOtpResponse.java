/*
 * Holds an OTP verify response: a single TransactionVerifyOtpData under "results" and, unlike the
 * send response, no meta block.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class TransactionVerifyOtpResponse {

    @SerializedName("results")
    private TransactionVerifyOtpData result;

    public TransactionVerifyOtpData getResult() {
        return result;
    }

    public void setResult(TransactionVerifyOtpData result) {
        this.result = result;
    }
}
