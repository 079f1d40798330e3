package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "results" object of marking voucher codes as used; status "SUCCESS" means it was saved.
 */
public class UsedVoucherCodesReponseData {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
