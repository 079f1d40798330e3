/*
 * Mail-request reply: a message plus the pending transfer request, which is null when none is
 * sent.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

data class ToLMailRequestResponseData (
    val message: String,
    val pendingRequest: ToLGetTransferRequestData?
)
