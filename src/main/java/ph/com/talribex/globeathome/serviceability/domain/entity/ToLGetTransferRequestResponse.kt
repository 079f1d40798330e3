/*
 * Wraps one transfer request under results, which stays null when the JSON has no results key.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

data class ToLGetTransferRequestResponse(
    val results: ToLGetTransferRequestData?
)
