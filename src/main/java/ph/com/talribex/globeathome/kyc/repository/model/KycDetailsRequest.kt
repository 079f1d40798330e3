package ph.com.talribex.globeathome.kyc.repository.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The KYC registration form as saved to v2/account/prepaid-details. It also travels between the
 * verification screens, which fill in the masked email and mobile shown to the user, the OTP
 * reference and which channel was verified.
 */
data class KycDetailsRequest(
    @SerializedName("customerIdentifier")
    val customerIdentifier: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val emailAddress: String,
    @SerializedName("mobile")
    val mobileNumber: String,
    @SerializedName("dob")
    val birthday: String,
    @SerializedName("isAgreed")
    val isAgreed: Boolean,
    @SerializedName("marketingOptIn")
    val shouldReceiveMarketingMessaging: Boolean,
    @SerializedName("source")
    val source: String?,
    @SerializedName("emailDisplay")
    var emailDisplay: String? = null,
    @SerializedName("mobileDisplay")
    var mobileDisplay: String? = null
) : Serializable {

    @SerializedName("referenceId")
    var referenceId: String? = null

    @SerializedName("emailOtpVerified")
    var emailOtpVerified: Boolean = false

    @SerializedName("mobileOtpVerified")
    var mobileOtpVerified: Boolean = false

    /** The email entered in the form (the same as emailAddress). */
    val email: String
        get() = emailAddress

    /** The mobile number entered in the form (the same as mobileNumber). */
    val mobile: String
        get() = mobileNumber
}
