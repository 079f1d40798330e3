/*
 * Response wrapper whose results property holds the returned session data.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewaySessionResponse(val results: PaymentGatewaySessionData)
