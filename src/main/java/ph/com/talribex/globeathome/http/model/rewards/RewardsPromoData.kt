/*
 * Holds one rewards promo entry that Gson reads from JSON: its integer price, service id and
 * nested display text.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class RewardsPromoData(
        @SerializedName("price")
        var price: Int,
        @SerializedName("service_id")
        var serviceId: String? = null,
        @SerializedName("spiels")
        var spiels: Spiels? = null
)
