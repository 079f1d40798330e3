/*
 * Holds the list of payment ids that Gson maps from the invalid_payment_ids key.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName

data class PaymentGatewayPaymentIds(
    @SerializedName("invalid_payment_ids")
    val paymentIds: List<String>
)
