/*
 * Request body that Gson writes with snake_case keys to set a member's data limit.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

/**
 * The action defaults to "set-limit", so callers fill only the limit, customer and member number.
 */
data class CompoolDataLimitRequest(
        @SerializedName("data_limit")
        var dataLimit: String? = null,
        @SerializedName("customer_identifier")
        var customerID: String? = null,
        @SerializedName("member_msisdn")
        var memberMSISDN: String? = null,
        @SerializedName("action")
        var action: String = "set-limit"
)
