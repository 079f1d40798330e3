/*
 * Gson puts the JSON "results" object into successPayload and "error" into errorPayload.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

data class MemberAddResponse(
        @SerializedName("results")
        var successPayload: MemberAddPayload,

        @SerializedName("error")
        var errorPayload: MemberAddPayload
)
