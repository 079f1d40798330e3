/*
 * Holds one customer's identity and contact record as parsed by Gson, with each field bound to its
 * SerializedName key.
 */
package ph.com.talribex.globeathome.atlas.longlat

import com.google.gson.annotations.SerializedName

data class KycDetails(
    @SerializedName("id")
    val id: Int,
    @SerializedName("customerIdentifier")
    val customerIdentifier: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("dob")
    val dob: String,
    @SerializedName("emailOtpVerified")
    var emailOtpVerified: Boolean,
    @SerializedName("mobileOtpVerified")
    var mobileOtpVerified: Boolean
)
