package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "results" object of the claim and use voucher code calls.
 */
public class CodeRequestResponseData {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
