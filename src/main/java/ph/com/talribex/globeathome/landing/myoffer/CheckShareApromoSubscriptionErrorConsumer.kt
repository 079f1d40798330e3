/*
 * Logs a failed share-a-promo subscription check under MyOffersManager.TAG with its stack trace,
 * and does nothing else.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.util.Log
import io.reactivex.functions.Consumer

object CheckShareApromoSubscriptionErrorConsumer : Consumer<Throwable>{
    override fun accept(it: Throwable) {
        Log.e(MyOffersManager.TAG, it.message,it)
    }
}
