/*
 * Gson-mapped request nominating a customer's PIN, sent as two codes under first_code and
 * second_code.
 */
package ph.com.talribex.globeathome.login.model

import com.google.gson.annotations.SerializedName

data class PinCodeNominateRequest(
    @SerializedName("customer_identifier")
    val customerIdentifier: String,

    @SerializedName("first_code")
    val firstCode: String,

    @SerializedName("second_code")
    val secondCode: String
)
