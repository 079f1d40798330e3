/*
 * Receives a Disposable, as an RxJava subscribe hook does, and only shows the progress dialog; the
 * Disposable itself is not kept.
 */
package ph.com.talribex.globeathome.landing.myoffer

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.landing.fragment.PrepaidGetMoreDataView

class CheckOfferAvailmentProgressConsumer(private val prepaidGetMoreDataView: PrepaidGetMoreDataView) : Consumer<Disposable>{
    override fun accept(it: Disposable) {
        prepaidGetMoreDataView.showProgressDialogHelper()
    }

}
