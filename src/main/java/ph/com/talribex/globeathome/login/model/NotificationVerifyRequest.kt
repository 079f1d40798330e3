/*
 * Gson-mapped request pairing a customer identifier with a code to verify.
 */
package ph.com.talribex.globeathome.login.model

import com.google.gson.annotations.SerializedName

/**
 * Default Gson settings leave a null referenceId out of the JSON.
 */
data class NotificationVerifyRequest(
    @SerializedName("customer_identifier")
    val customerIdentifier: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("reference_id")
    val referenceId: String?
)
