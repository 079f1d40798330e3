/*
 * Holds default return paths for the success and cancel outcomes as relative strings, not full
 * URLs.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PaymentGatewayNotificationUrls(
    val payReturnURL: String = "gcash/paymentstatus/sucess",
    val cancelReturnURL: String = "gcash/paymentstatus/fail"
)
