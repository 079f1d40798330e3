/*
 * Status and message pair that TagVoucherResponse nests under its "results" key.
 */
package ph.com.talribex.globeathome.http.model.upgradegetagift

import com.google.gson.annotations.SerializedName

data class TagResult (
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String
)
