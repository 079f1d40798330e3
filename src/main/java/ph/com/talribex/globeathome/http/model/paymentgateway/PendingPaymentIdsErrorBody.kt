/*
 * Error payload that pairs a numeric code with a pending-payment record.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

data class PendingPaymentIdsErrorBody(val code: Int, val message: PendingPaymentId)
