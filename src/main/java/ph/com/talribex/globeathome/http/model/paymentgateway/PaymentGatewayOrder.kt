/*
 * Carries only an order title, which has no default and must always be supplied.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewayOrder(
    val orderTitle: String
)
