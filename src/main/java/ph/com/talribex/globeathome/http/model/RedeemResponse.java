/*
 * Exposes the results object of a redeem response as RedeemData, under the getter name
 * getRedeemData rather than getResults.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RedeemResponse {
    @SerializedName("results")
    private RedeemData redeemData;

    public RedeemData getRedeemData() {
        return redeemData;
    }

    public void setRedeemData(RedeemData redeemData) {
        this.redeemData = redeemData;
    }
}
