/*
 * Wraps session data in a single data property for Gson parsing.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewaySessionResponseResult(val data: PaymentGatewaySessionData)
