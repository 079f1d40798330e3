/*
 * RxJava error handler for GCash offer subscriptions. It sends the error to
 * MyOffersManager.success or to fail, passing the payment id along in both cases.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.content.Context

import java.util.Locale

import io.reactivex.functions.Consumer

import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.landing.paymentoptions.GCashTransactionView

class SubscribeMyOfferGCashErrorConsumer<T>(
    private val context: Context,
    private val listener: GCashTransactionView,
    private val paymentID: String,
    private val promoData: PromoData,
    private val elementId: String
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The message is lower-cased with the default locale, so any casing of "successfully
        // provisioned" counts as success; a null message goes to fail.
        if (throwable.message != null && throwable.message!!.toLowerCase(Locale.getDefault()).contains("successfully provisioned")) {
            MyOffersManager.success(context, listener, paymentID, promoData, elementId)
        } else {
            MyOffersManager.fail(context, listener, throwable, paymentID, promoData, elementId)
        }
    }
}
