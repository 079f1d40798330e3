/*
 * Handles a failed offer-availment check by hiding the progress dialog and showing the on-demand
 * dialog; the throwable itself is never read.
 */
package ph.com.talribex.globeathome.landing.myoffer

import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.landing.fragment.PrepaidGetMoreDataView

class CheckOfferAvailmentErrorConsumer(private val prepaidGetMoreDataView: PrepaidGetMoreDataView) : Consumer<Throwable>{

    override fun accept(it: Throwable) {
        prepaidGetMoreDataView.hideProgressDialogHelper()
        prepaidGetMoreDataView.showOnDemandDialog()
    }
}
