/*
 * Wraps an available-plans reply, with Gson filling meta, results and an optional error from the
 * top-level JSON keys.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

import ph.com.talribex.globeathome.http.model.Error
import ph.com.talribex.globeathome.http.model.Meta

/**
 * error is the only nullable field here.
 */
data class AvailablePlansResponse(
    @SerializedName("meta")
    val metaData: Meta,
    @SerializedName("results")
    val results: AvailablePlansResults,
    @SerializedName("error")
    val error: Error?
)
