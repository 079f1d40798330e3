/*
 * Holds spiels text: a details title, a carousel title and a body, the only field declared
 * non-null.
 */
package ph.com.talribex.globeathome.http.model.installtracker

import com.google.gson.annotations.SerializedName

data class Spiels(
        @SerializedName("details_title")
        var detailsTitle: String?,
        @SerializedName("carousel_title")
        var carouselTitle: String? = "",
        @SerializedName("body")
        var body: String
)
