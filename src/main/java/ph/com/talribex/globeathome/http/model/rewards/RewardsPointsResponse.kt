/*
 * Wraps the JSON results object as one nullable RewardsPointsData.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class RewardsPointsResponse
    (
        @SerializedName("results")
        var rewardsPointsData: RewardsPointsData? = null
)
