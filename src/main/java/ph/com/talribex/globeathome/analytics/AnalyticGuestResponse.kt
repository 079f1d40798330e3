/*
 * Gson wrapper that reads an AnalyticGuestData object from the "results" key.
 */
package ph.com.talribex.globeathome.analytics

import com.google.gson.annotations.SerializedName

data class AnalyticGuestResponse(
        @SerializedName("results")
        var results: AnalyticGuestData?)
