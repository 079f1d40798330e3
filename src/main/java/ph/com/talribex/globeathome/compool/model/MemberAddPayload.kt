/*
 * The code and message pair used as both the success and the error shape.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

data class MemberAddPayload(
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("message")
        var message: String? = null
)
