/*
 * Request body for removing a group's members, written with snake_case keys.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

/**
 * The action defaults to "remove-all", so callers supply only the customer identifier and group
 * id.
 */
data class CompoolRemoveAllRequest(
    @SerializedName("customer_identifier")
    var customerID: String? = null,
    @SerializedName("group_id")
    var groupid: String? = null,
    @SerializedName("action")
    var action: String = "remove-all"
)
