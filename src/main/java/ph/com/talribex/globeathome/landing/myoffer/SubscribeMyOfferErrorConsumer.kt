/*
 * RxJava error handler for an offer subscription reported to a PWLTransactionView. An error whose
 * message contains "Successfully provisioned" is treated as a success. Any other error goes to the
 * listener and is logged to analytics as a failed availment.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.content.Context
import android.util.Log

import io.reactivex.functions.Consumer

import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.landing.paymentoptions.PWLTransactionView

class SubscribeMyOfferErrorConsumer<T>(
    private val context: Context,
    private val listener: PWLTransactionView,
    private val promoData: PromoData,
    private val elementId: String
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.i(MyOffersManager.TAG, "onFailedLoadActivation")
        // The match is case-sensitive, unlike the GCash consumer, and a null message always counts
        // as failure.
        if (throwable.message != null && throwable.message!!.contains("Successfully provisioned")) {
            MyOffersManager.success(context, listener, promoData, elementId)
        } else {
            listener.onFailedLoadActivation(throwable)
            // The analytics label is the optinKeyword, falling back to the promo name when that is
            // null.
            MyOffersManager.addAnalytics(context,
                                         if (promoData.optinKeyword != null) promoData.optinKeyword else promoData.name, elementId,
                                         EventCategory.AVAILMENT.category, ActionEvent.STATUS_FAILED.action)
        }
    }

}
