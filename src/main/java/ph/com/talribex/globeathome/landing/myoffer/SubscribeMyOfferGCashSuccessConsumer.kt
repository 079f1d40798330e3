/*
 * RxJava success handler for GCash offer subscriptions. Every emitted response goes to
 * MyOffersManager.success with the stored listener, payment id, promo and element id, and the
 * response contents are never read.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.content.Context

import io.reactivex.functions.Consumer

import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferSubscriptionResponse
import ph.com.talribex.globeathome.landing.paymentoptions.GCashTransactionView

class SubscribeMyOfferGCashSuccessConsumer<T>(
    private val context: Context,
    private val listener: GCashTransactionView,
    private val paymentID: String,
    private val promoData: PromoData,
    private val elementId: String) : Consumer<MyOfferSubscriptionResponse> {
    override fun accept(response: MyOfferSubscriptionResponse) {
        MyOffersManager.success(context, listener, paymentID, promoData, elementId)
    }
}
