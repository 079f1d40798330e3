/*
 * Request body that carries only the customer id, under the key customer_identifier.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class CustomerIdentifierRequest (
        @SerializedName("customer_identifier") val customerId: String
)
