/*
 * Holds image references for an offer, each mapped by Gson from its JSON key; any key missing from
 * the payload leaves its field null.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

data class MyOfferAssets(
        @SerializedName("background_img")
        val background_img: String?,
        @SerializedName("animate_img")
        val animate_img: String?,
        @SerializedName("badge_promo_img")
        val badge_promo_img: String?,
        @SerializedName("mini_banner_img")
        val mini_banner_img: String?)
