/*
 * Describes an offer button's background color, text color and label as JSON strings; missing keys
 * become null, so callers must handle that case.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

data class MyOfferButton(
        @SerializedName("background_color")
        val background_color: String?,
        @SerializedName("text_color")
        val text_color: String?,
        @SerializedName("label")
        val label: String?
)
