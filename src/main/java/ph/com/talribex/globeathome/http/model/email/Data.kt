/*
 * Parses a JSON object that holds only a message string.
 */
package ph.com.talribex.globeathome.http.model.email

import com.google.gson.annotations.SerializedName

data class Data (
    @SerializedName("message")
    val message: String
)
