/*
 * Wraps the JSON results object as one nullable RewardPromoTagData.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class RewardPromoTagDataResponse
    (
        @SerializedName("results")
        var rewardPromoTagData: RewardPromoTagData? = null
)
