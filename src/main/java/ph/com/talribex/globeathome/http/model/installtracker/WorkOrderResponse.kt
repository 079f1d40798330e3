/*
 * Wraps a work-order reply in which meta is typed non-null, while results and error are nullable,
 * so callers must check which one arrived.
 */
package ph.com.talribex.globeathome.http.model.installtracker

import com.google.gson.annotations.SerializedName

import ph.com.talribex.globeathome.http.model.Meta

data class WorkOrderResponse (
        @SerializedName("meta") var meta: Meta,
        @SerializedName("results") var results: Results?,
        @SerializedName("error") var error: Error?
)
