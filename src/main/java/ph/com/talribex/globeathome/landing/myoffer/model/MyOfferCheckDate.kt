package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the private cmsOffer by reflection. subscribedDate is kept as an unparsed string.
 */
data class MyOfferCheckDate(
        @SerializedName("id")
        val id: String?,
        @SerializedName("offerId")
        val offerId: String?,
        @SerializedName("subscribedDate")
        val subscribedDate: String?,
        @SerializedName("cms_offer")
        private var cmsOffer : MyCMSOfferModel? = null
) {
    // Read-only access; the property itself stays private so no setter is exposed
    fun getCmsOffer(): MyCMSOfferModel? = cmsOffer
}
