/*
 * Holds the pending payment ids that Gson maps to and from the paymentId key.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName

data class PaymentIds(@SerializedName("paymentId") val paymentId: List<PendingPaymentId>)
