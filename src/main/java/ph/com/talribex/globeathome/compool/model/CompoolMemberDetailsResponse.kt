/*
 * Gson fills meta and the "results" object of a member-details reply into this wrapper.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName
import ph.com.talribex.globeathome.http.model.Meta

data class CompoolMemberDetailsResponse(

    @SerializedName("meta")
    var meta: Meta,

    @SerializedName("results")
    var results: CompoolMemberDetailsData

)
