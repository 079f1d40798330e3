/*
 * Maps a GCash availment-status response to one of MyOffersManager's success, fail or pending
 * outcomes. The response's status only counts when its payment id matches this consumer's payment
 * id, ignoring case; otherwise the status stays "pending". Matching is also case-insensitive, so
 * "SUCCESS" gives success, "Failed" gives fail, and any other value falls to pending.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.content.Context
import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.http.model.AccountAvailmentResponse
import ph.com.talribex.globeathome.landing.paymentoptions.GCashTransactionView

class SubscribeGCashStatusConsumer(private val paymentId: String,
                                   val context: Context,
                                   val listener: GCashTransactionView,
                                   private val promoData: PromoData,
                                   private val elementId: String
) : Consumer<AccountAvailmentResponse>{
    override fun accept(it: AccountAvailmentResponse) {
        var status = "pending"
        // A response for another payment id, or one without a status, is treated as pending, not
        // failed.
        if (it.results != null && it.results!!.paymentId != null &&
            it.results!!.paymentId.equals(this.paymentId, true) &&
            it.results!!.status != null) {
            status = it.results!!.status!!
        }
        if (status.equals("success", true)) {
            MyOffersManager.success(context, listener, paymentId, promoData, elementId)
        } else if (status.equals("failed", true)) {
            // Unlike success and pending, fail takes an extra argument, passed here as null.
            MyOffersManager.fail(context, listener, null, paymentId, promoData, elementId)
        } else {
            MyOffersManager.pending(context, listener, paymentId, promoData, elementId)
        }
    }
}
