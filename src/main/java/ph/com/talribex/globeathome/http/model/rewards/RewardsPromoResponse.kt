/*
 * Wraps the "results" array of a rewards promo reply as a list of RewardsPromoData entries.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class RewardsPromoResponse(
        @SerializedName("results")
        var rewardsPromoData: List<RewardsPromoData> = arrayListOf()
)
