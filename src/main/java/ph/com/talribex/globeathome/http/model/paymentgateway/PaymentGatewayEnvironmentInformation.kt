/*
 * Defaults both the order terminal type and the terminal type to "WEB".
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewayEnvironmentInformation(
    val orderTerminalType: String = "WEB",
    val terminalType: String = "WEB"
)
