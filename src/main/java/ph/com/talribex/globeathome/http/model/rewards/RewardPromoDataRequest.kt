/*
 * Gson-mapped request body carrying customer_identifier and service_id, both optional strings that
 * default to null.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class RewardPromoDataRequest(
        @SerializedName("customer_identifier")
        var customerId: String?=null,
        @SerializedName("service_id")
        var serviceId: String?=null
)
