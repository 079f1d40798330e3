/*
 * Carries a single isKQI flag, read from a camelCase JSON key.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class KQIResults(
       @SerializedName("isKQI")
        val isKQI: Boolean
)
