/*
 * Immutable data for a bill screen: user, account number, avatar, amount due and its due date.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment

import android.graphics.drawable.Drawable

data class BillDetailsViewModel(
    val username: String,
    val accountNumber: String,
    val avatarPath: String,
    val avatarDrawable: Drawable,
    val amountDue: Double,
    val amountDueDate: String
) {
}
