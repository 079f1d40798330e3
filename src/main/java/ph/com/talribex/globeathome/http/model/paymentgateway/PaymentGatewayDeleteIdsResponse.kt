/*
 * Carries a delete reply whose results field is a single string, not a list.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewayDeleteIdsResponse(
    val results: String
)
