/*
 * One stored reward record for a customer; unlike the request models, its JSON keys are camelCase,
 * and createdAt and updatedAt are kept as raw strings without date parsing.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class CustomerReward(
        @SerializedName("id") var id: Int,
        @SerializedName("customerIdentifier") var customerIdentifier: String,
        @SerializedName("customerType") var customerType: String,
        @SerializedName("rewards") var rewards: String,
        @SerializedName("createdAt") var createdAt: String,
        @SerializedName("updatedAt") var updatedAt: String
)
