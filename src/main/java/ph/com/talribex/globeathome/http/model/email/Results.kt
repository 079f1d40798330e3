/*
 * Gson model for a reply that pairs a Data payload with a status string.
 */
package ph.com.talribex.globeathome.http.model.email

import com.google.gson.annotations.SerializedName

data class Results(
    @SerializedName("data") val data: Data,
    @SerializedName("status") val status: String
)
