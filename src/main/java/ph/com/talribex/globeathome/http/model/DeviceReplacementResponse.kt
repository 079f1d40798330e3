/*
 * Replacement status response that pairs the Meta block with the has_requested flag under
 * "results".
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class DeviceReplacementResponse(
        @SerializedName("meta")
        var meta: Meta,
        @SerializedName("results")
        var results: DeviceReplacementHasRequested
)
