/*
 * Gson-mapped request body that pairs a customer_identifier with a module name; both start as
 * null.
 */
package ph.com.talribex.globeathome.http.model.raffle

import com.google.gson.annotations.SerializedName

data class RaffleRequest(
        @SerializedName("customer_identifier")
        var customerID: String? = null,
        @SerializedName("module")
        var module: String? = null)
