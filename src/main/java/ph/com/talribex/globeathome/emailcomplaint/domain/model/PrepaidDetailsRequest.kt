/*
 * Request body carrying a customer identifier with an optional email address and mobile number,
 * which Gson writes under snake_case keys.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

import com.google.gson.annotations.SerializedName

data class PrepaidDetailsRequest(
    @SerializedName("customer_identifier")
    val customerIdentifier: String,
    @SerializedName("email_address")
    val emailAddress: String?,
    @SerializedName("mobile_number")
    val mobileNumber: String?,
)
