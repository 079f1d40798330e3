/*
 * Holds the body of a prepaid contact-details update, with each property mapped by Gson to the
 * snake_case JSON key named in its annotation.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Only customerIdentifier is required; isSame has no default value, so every caller must pass it,
 * even if only as null.
 */
data class PrepaidDetailsUpdateRequest(@SerializedName("customer_identifier") val customerIdentifier: String,
                                       @SerializedName("reference_id") val referenceId: String? = null,
                                       @SerializedName("email") val emailAddress : String? = null,
                                       @SerializedName("mobile") val mobileNumber : String? = null,
                                       @SerializedName("email_otp_verified") val emailOtpVerified: Boolean ? = null,
                                       @SerializedName("mobile_otp_verified") val mobileOtpVerified: Boolean ? = null,
                                       @SerializedName("is_same") val isSame: Boolean?)
