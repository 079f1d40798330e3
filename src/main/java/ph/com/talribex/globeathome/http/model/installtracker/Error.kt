/*
 * Carries an error payload as a numeric code plus nullable custom_code, display_message and
 * message strings, keyed for Gson.
 */
package ph.com.talribex.globeathome.http.model.installtracker

import com.google.gson.annotations.SerializedName

data class Error(
        @SerializedName("code")
        var code: Int,
        @SerializedName("custom_code")
        var customCode: String?,
        @SerializedName("display_message")
        var displayMessage: String?,
        @SerializedName("message")
        var message: String?
)
