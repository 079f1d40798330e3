/*
 * Carries a promo's display text and image fields, nested under "spiels" in RewardsPromoData;
 * every field is a nullable string, so any key may be missing.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class Spiels(
        @SerializedName("asset")
        var asset: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("price_spiel")
        var priceSpiel: String? = null,
        @SerializedName("banner_url")
        var bannerUrl: String? = null,
        @SerializedName("updated_at")
        var updatedAt: String? = null
)
