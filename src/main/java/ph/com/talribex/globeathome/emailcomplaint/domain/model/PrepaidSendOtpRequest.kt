/*
 * Request body for sending an OTP, where all four fields are required strings that Gson writes
 * under their annotated keys.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

import com.google.gson.annotations.SerializedName

data class PrepaidSendOtpRequest(@SerializedName("customer_identifier") val customerIdentifier: String,
@SerializedName("recipient") val recipient: String,
@SerializedName("type")  val type : String,
@SerializedName("category")  val category : String)
