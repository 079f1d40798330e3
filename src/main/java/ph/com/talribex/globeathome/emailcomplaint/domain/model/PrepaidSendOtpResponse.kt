/*
 * Receives the reply to a send-OTP request, with Gson filling each property from the JSON key
 * named in its annotation.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is typed String, including attempt, is_verified and both expiry values, so callers
 * must parse any count, flag or time themselves.
 */
data class PrepaidSendOtpResponse(@SerializedName("id") val id: String,
                                  @SerializedName("recipient") val recipient: String,
                                  @SerializedName("type") val type: String,
                                  @SerializedName("reference_id") val reference_id: String,
                                  @SerializedName("resend") val resend: String,
                                  @SerializedName("attempt") val attempt: String,
                                  @SerializedName("is_verified") val is_verified:String,
                                  @SerializedName("resend_expiry") val resend_expiry: String,
                                  @SerializedName("otp_expiry") val otp_expiry:String)
