/*
 * Wraps a Gson-parsed response whose meta and results objects both deserialize as Meta.
 */
package ph.com.talribex.globeathome.funshine

import com.google.gson.annotations.SerializedName

data class MetaResponse (
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("results")
    val results: Meta
)
