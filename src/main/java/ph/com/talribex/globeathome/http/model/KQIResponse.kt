/*
 * Wraps KQI results, which are nullable, so callers must handle their absence.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class KQIResponse(
        @SerializedName("results")
        val results: KQIResults?
)
