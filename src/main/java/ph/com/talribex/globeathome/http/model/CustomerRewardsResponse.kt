/*
 * Response for a rewards lookup; results is nullable, so callers must handle a missing result
 * block.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class CustomerRewardsResponse (
        @SerializedName("meta") var meta: Meta,
        @SerializedName("results") var results: CustomerRewardsResult?
)
