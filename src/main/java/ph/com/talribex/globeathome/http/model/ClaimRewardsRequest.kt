/*
 * Request body for claiming rewards; Gson writes customerIdentifier under the snake_case key
 * customer_identifier.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class ClaimRewardsRequest (
        @SerializedName("customer_identifier") var customerIdentifier: String,
        @SerializedName("rewards") var rewards: String
)
