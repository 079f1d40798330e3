/*
 * Wraps the "results" object of the used-voucher-codes reply; the getter returns null when the
 * reply carries no such key.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class UsedVoucherCodesReponse {

    @SerializedName("results")
    private UsedVoucherCodesReponseData reponseData;

    public UsedVoucherCodesReponseData getReponseData() {
        return reponseData;
    }

    public void setReponseData(UsedVoucherCodesReponseData reponseData) {
        this.reponseData = reponseData;
    }
}
