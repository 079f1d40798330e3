package ph.com.talribex.globeathome.kyc.repository.model

import com.google.gson.annotations.SerializedName

/**
 * Asks whether the email and mobile number may still be registered to another prepaid account.
 */
data class KycThresholdRequest(
    @SerializedName("customer_identifier")
    val customerIdentifier: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("mobile")
    val mobile: String
)
