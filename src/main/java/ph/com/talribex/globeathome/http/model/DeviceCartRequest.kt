/*
 * Request body of cart items plus a customer identifier and landmark, mapped to snake_case JSON
 * keys by Gson.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class DeviceCartRequest(
        @SerializedName("customer_identifier")
        var customerIdentifier: String? = null,
        @SerializedName("landmark")
        var landmark: String? = null,
        @SerializedName("cart")
        var cartItems: List<DeviceCartItem>,
        @SerializedName("transaction_id")
        var transactionId: String? = ""
)
