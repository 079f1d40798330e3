/*
 * Supplies fixed default browser values: an accept-all header and a desktop browser user-agent
 * string. Callers can override either one at construction.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewayBrowserInfo(
    val acceptHeader: String = "*/*",
    val userAgent: String = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36"
)
