/*
 * Wraps a single payment ID string as the object's only field.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewayPaymentIdData(
    val paymentId: String
)
