/*
 * Wraps a PaymentGatewayErrorBody under a single error field for parsing error replies.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewayErrorMessageResponse(
    val error: PaymentGatewayErrorBody
)
