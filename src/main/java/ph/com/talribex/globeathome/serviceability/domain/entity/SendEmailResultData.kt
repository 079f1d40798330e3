/*
 * Outcome of a send-email call; every field is nullable, so readers must handle missing values.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

data class SendEmailResultData(
    val status:String?,
    val message:String?,
    val pendingRequest:ToLGetTransferRequestData?
)
