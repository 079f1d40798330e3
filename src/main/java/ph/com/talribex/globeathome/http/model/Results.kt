/*
 * Wraps a single JSON flag that says whether an outage is reported.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class Results (
    @SerializedName("has_outage")
    val hasOutage: Boolean
)
