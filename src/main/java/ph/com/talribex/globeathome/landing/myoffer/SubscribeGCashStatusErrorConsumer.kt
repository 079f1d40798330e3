/*
 * Treats any error while checking GCash payment status as still pending, calling
 * MyOffersManager.pending with the same values the status consumer passes, so an error here never
 * ends in success or fail.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.content.Context
import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.landing.paymentoptions.GCashTransactionView

class SubscribeGCashStatusErrorConsumer(val context: Context,
                                        val listener: GCashTransactionView,
                                        private val paymentId: String,
                                        private val promoData: PromoData,
                                        private val elementId: String)
    : Consumer<Throwable> {
    override fun accept(it: Throwable) = MyOffersManager.pending(context, listener, paymentId, promoData, elementId)
}
