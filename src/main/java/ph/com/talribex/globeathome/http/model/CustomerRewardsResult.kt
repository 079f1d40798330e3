/*
 * Holds a reward record that may be null, alongside a non-null Int daysAfterClaim.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class CustomerRewardsResult(
        @SerializedName("reward") var reward: CustomerReward?,
        @SerializedName("daysAfterClaim") var daysAfterClaim: Int
)
