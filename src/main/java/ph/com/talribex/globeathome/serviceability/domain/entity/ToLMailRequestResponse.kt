/*
 * Wraps the mail-request reply under a nullable results field that callers must check.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

data class ToLMailRequestResponse (
    val results: ToLMailRequestResponseData?
)
