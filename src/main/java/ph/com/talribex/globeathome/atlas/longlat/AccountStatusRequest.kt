/*
 * Gson request body whose keys are the snake_case names; the two voucher flags default to null,
 * and Gson's default settings leave null fields out of the JSON.
 */
package ph.com.talribex.globeathome.atlas.longlat

import com.google.gson.annotations.SerializedName

data class AccountStatusRequest(
        @SerializedName("customer_identifier") val customerIdentifier: String,
        @SerializedName("type") val type: String,
        @SerializedName("is_completed_voucher_claimed") val isCompletedVoucherClaimed: Boolean? = null,
        @SerializedName("is_updated_voucher_claimed") val isUpdatedVoucherClaimed: Boolean? = null
)
