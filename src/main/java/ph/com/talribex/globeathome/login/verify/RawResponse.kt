/*
 * Gson-mapped body of a verification error, with every field kept as a String.
 */
package ph.com.talribex.globeathome.login.verify

import com.google.gson.annotations.SerializedName

data class RawResponse (
    @SerializedName("code") val code: String,
    @SerializedName("attempts") val attempts: String,
    @SerializedName("max") val max : String
)
