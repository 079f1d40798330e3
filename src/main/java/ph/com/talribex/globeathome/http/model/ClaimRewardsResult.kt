/*
 * Outcome of a claim: a message string and an isNew flag, read from camelCase keys.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class ClaimRewardsResult(
        @SerializedName("message") var message: String,
        @SerializedName("isNew") var isNew: Boolean
)
