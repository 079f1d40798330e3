/*
 * Gson wrapper for an error payload nested under the "error" key.
 */
package ph.com.talribex.globeathome.login.verify

import com.google.gson.annotations.SerializedName

data class SecurityQuestionErrorResponse(
    @SerializedName("error") val error: RawResponse
)
