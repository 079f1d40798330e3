/*
 * Gson-mapped PIN change request with a customer identifier, two codes and a type string.
 */
package ph.com.talribex.globeathome.login.pin.kotlin

import com.google.gson.annotations.SerializedName

/**
 * referenceId and existingPin default to empty strings, so callers may omit them and they are
 * still serialized.
 */
data class ChangePinRequest(
    @SerializedName("customer_identifier")
    val customerIdentifier: String,

    @SerializedName("first_code")
    val firstCode: String,

    @SerializedName("second_code")
    val secondCode: String,

    @SerializedName("reference_id")
    val referenceId: String = "",

    @SerializedName("existing_pin")
    val existingPin: String = "",

    @SerializedName("type")
    val type: String
)
