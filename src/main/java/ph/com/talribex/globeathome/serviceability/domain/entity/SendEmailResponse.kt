/*
 * Top-level wrapper whose results field carries the status, message and any pending request.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

data class SendEmailResponse(
    val results: SendEmailResultData
)
