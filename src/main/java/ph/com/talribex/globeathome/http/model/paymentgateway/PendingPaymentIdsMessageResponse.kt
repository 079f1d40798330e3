/*
 * Envelope whose "error" key holds the code-and-record error body.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PendingPaymentIdsMessageResponse(val error: PendingPaymentIdsErrorBody)
