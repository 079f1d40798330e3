/*
 * Response wrapper whose results property holds the returned payment id data.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewayPaymentIdResponse(val results: PaymentGatewayPaymentIdData)
