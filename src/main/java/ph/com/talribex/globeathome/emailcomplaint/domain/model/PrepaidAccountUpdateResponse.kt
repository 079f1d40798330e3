/*
 * Holds the message text that Gson reads from a response's message key.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

import com.google.gson.annotations.SerializedName

data class PrepaidAccountUpdateResponse(
    @SerializedName("message")
    val message: String
)
