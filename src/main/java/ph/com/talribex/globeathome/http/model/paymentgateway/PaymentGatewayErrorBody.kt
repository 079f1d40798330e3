/*
 * Pairs an integer error code with a message typed as PaymentGatewayPaymentIds rather than plain
 * text.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewayErrorBody(
    val code: Int,
    val message: PaymentGatewayPaymentIds
)
