/*
 * Immutable pair of a payment option's name and its thumbnail string.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment

data class PaymentOptionModelview(
        val name: String,
        val thumbnail: String
) {
}
