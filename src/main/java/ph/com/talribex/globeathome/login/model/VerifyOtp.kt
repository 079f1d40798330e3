/*
 * Gson-mapped reply with a message and a reference_id, the key NotificationVerifyRequest also
 * sends.
 */
package ph.com.talribex.globeathome.login.model

import com.google.gson.annotations.SerializedName

data class VerifyOtp(
    @SerializedName("message")
    val message: String,
    @SerializedName("reference_id")
    val referenceId: String
)
