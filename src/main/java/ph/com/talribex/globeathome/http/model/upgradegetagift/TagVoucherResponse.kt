/*
 * Wraps a voucher tagging reply, holding its TagResult under "results".
 */
package ph.com.talribex.globeathome.http.model.upgradegetagift

import com.google.gson.annotations.SerializedName

data class TagVoucherResponse(
    @SerializedName("results") val results: TagResult?
)
