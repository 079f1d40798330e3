/*
 * Gson envelope pairing response metadata with outage results that may be null.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class OuttageResponse(
    @SerializedName("meta") var meta: Meta,
    @SerializedName("results")val results: OutageResults?
)
