/*
 * Settlement details with keys taken from the property names, where only emailAddress may be null.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewaySettlementInfo(
    val accountNumber: String,
    val emailAddress: String?,
    val amount: String,
    val transactionType: String
)
