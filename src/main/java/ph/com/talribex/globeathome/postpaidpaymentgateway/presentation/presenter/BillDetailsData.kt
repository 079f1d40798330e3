/*
 * Pairs an account details response with a payment details response so both travel together as one
 * immutable value.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter

import ph.com.talribex.globeathome.http.model.AccountDetailsResponse
import ph.com.talribex.globeathome.http.model.PaymentDetailsResponse

data class BillDetailsData(
        val accountDetailsResponse: AccountDetailsResponse,
        val paymentDetailsResponse: PaymentDetailsResponse
) {
}
