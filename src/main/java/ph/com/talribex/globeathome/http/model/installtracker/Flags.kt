/*
 * Holds one nullable flag, read from show_carousel, for whether a carousel is shown.
 */
package ph.com.talribex.globeathome.http.model.installtracker

import com.google.gson.annotations.SerializedName

data class Flags(
        @SerializedName("show_carousel")
        var showCarousel: Boolean?
)
