/*
 * Gson-mapped member-removal response made of a meta block plus results, which stays null when the
 * JSON has no results field.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

import ph.com.talribex.globeathome.http.model.Meta

data class MemberRemoveResponse(
        @SerializedName("meta")
        var meta: Meta,
        @SerializedName("results")
        var results: MemberRemoveData? = null
)
