/*
 * Claim response made of a Meta block and the claim outcome, both declared non-null.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class ClaimRewardsResponse (
        @SerializedName("meta") var meta: Meta,
        @SerializedName("results") var results: ClaimRewardsResult
)
