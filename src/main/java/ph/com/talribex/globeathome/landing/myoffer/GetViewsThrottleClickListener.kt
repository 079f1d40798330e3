/*
 * Click handler for one offer card, throttled by the interval given to OnThrottleClickListener.
 * For the HomeSURF15 SKU it first looks for an existing subscription by the model's name, its
 * keyword and a fixed literal, and on any match shows the already-exists dialog without checking
 * availment. Otherwise it asks MyOffersManager to check availment of the model's id. Success sets
 * the offer type to MY_OFFER and passes the model, converted to promo data, to the promo listener;
 * failure shows the my-offer dialog.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.util.Log
import android.view.View
import ph.com.talribex.globeathome.custom.view.listener.OnThrottleClickListener
import ph.com.talribex.globeathome.landing.fragment.PrepaidGetMoreDataView
import ph.com.talribex.globeathome.landing.myoffer.model.MyOffersModel
import ph.com.talribex.globeathome.landing.util.PromoListener

class GetViewsThrottleClickListener(private val model: MyOffersModel,
                                    private val view: PrepaidGetMoreDataView,
                                    private val promoListener: PromoListener,
                                    throttle: Long) : OnThrottleClickListener(throttle) {

    override fun onThrottleClick(v: View) {
        // Only the HomeSURF15 model gets the duplicate check; every other model goes straight to
        // the availment check.
        if(model.name == OfferSKU.HomeSURF15.sku()) {
            if(MyOffersManager.hasSameSubs(model.name)
                    || MyOffersManager.hasSameSubs(model.keyword)
                    || MyOffersManager.hasSameSubs("homesurf15")) {
                Log.i(MyOffersManager.TAG, "Check if already have HS15 subscription")
                // The offer type is set before the dialog, as in onSuccess below, so both paths
                // leave MY_OFFER in place.
                MyOffersManager.setOfferType(OfferType.MY_OFFER)
                view.showMyOfferExistDialog(promoListener, model)
                return
            }
        }
        MyOffersManager.checkOfferAvailment(model.id, view,
            object : MyOffersManager.MyOfferListener {
                override fun onSuccess() {
                    MyOffersManager.setOfferType(OfferType.MY_OFFER)
                    val promoData = MyOffersManager.toPromo(model)
                    promoListener.onPromoSelected(promoData)
                }

                override fun onFailure() {
                    view.showMyOfferDialog()
                }
            })}
}
