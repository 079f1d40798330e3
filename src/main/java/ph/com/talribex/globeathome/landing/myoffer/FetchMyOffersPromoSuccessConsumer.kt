/*
 * Saves the fetched offer response through MyOffersManager before calling the listener's
 * onSuccess, so the listener runs only after the save call has returned.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.content.Context
import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferResponse

class FetchMyOffersPromoSuccessConsumer(val context: Context,
                                        val myOfferListener: MyOffersManager.MyOfferListener)
    : Consumer<MyOfferResponse>{
    override fun accept(it: MyOfferResponse) {
        MyOffersManager.saveMyOffersPromo(it, context)
        // If saving throws, this line is never reached.
        myOfferListener.onSuccess()
    }
}
