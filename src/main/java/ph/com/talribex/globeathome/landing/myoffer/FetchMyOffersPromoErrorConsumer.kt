/*
 * When fetching offers fails, reports failure to the listener first, then calls
 * MyOffersManager.deleteOffer with the context.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.content.Context
import io.reactivex.functions.Consumer

class FetchMyOffersPromoErrorConsumer(val myOfferListener: MyOffersManager.MyOfferListener, val context: Context)
    : Consumer<Throwable>{
    override fun accept(it: Throwable) {
        myOfferListener.onFailure()
        MyOffersManager.deleteOffer(context)
    }
}
