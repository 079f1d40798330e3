/*
 * Carries one offer setting, a display limit, which is read from JSON as text rather than as a
 * number.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

data class MyCMSOfferModel(
        @SerializedName("displayLimit")
        val displayLimit: String?
)
