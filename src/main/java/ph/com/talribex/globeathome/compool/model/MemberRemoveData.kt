/*
 * Gson-mapped code and message pair that is carried in the results of a member-removal response.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

data class MemberRemoveData(
        @SerializedName("code")
        var code: String,
        @SerializedName("message")
        var message: String
)
