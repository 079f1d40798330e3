/*
 * Holds a JSON reply about a customer's profile, with flags for whether it was updated and
 * completed, and whether each stage's voucher was claimed.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class ProfileStatusResponse (
    @SerializedName("customer_identifier")
    val customerIdentifier: String,
    @SerializedName("is_updated")
    val isUpdated: Boolean,
    @SerializedName("is_completed")
    val isCompleted: Boolean,
    @SerializedName("is_updated_voucher_claimed")
    val isUpdatedVoucherClaimed: Boolean,
    @SerializedName("is_completed_voucher_claimed")
    val isCompletedVoucherClaimed: Boolean
)
