/*
 * Request body sent as JSON to tag a voucher; the property sponsorCode is written under the key
 * "voucher_sponsors_code".
 */
package ph.com.talribex.globeathome.http.model.upgradegetagift

import com.google.gson.annotations.SerializedName

data class TagVoucherRequest(
    @SerializedName("category") var category : String,
    @SerializedName("customer_identifier") var customerIdentifier: String,
    @SerializedName("voucher_sponsors_code") var sponsorCode: String
)
