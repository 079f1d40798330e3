/*
 * Reports success through MyOffersManager for any subscription response that reaches it, using the
 * listener, promo data and element id given at construction.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.content.Context
import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferSubscriptionResponse
import ph.com.talribex.globeathome.landing.paymentoptions.PWLTransactionView

class SubscribeMyOfferConsumer(val context: Context,
                               val listener: PWLTransactionView,
                               private val promoData: PromoData,
                               private val elementId: String) : Consumer<MyOfferSubscriptionResponse>{
    override fun accept(it: MyOfferSubscriptionResponse) {
        // The response's contents are never read; reaching this consumer alone counts as success.
        MyOffersManager.success(context, listener, promoData, elementId)
    }

}
