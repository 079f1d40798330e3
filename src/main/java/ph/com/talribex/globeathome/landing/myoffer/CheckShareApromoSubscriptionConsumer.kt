/*
 * Handles a subscription-check response in two independent steps, each wrapped in its own
 * swallowed try. First, if OfferHelper places the returned offer id in the happy-hearts set,
 * vouchers are fetched with its voucher limit and keyword for the landing view. Second, an offer
 * is removed: by the returned id when present, passing true, or otherwise by the index offers into
 * myOffers, passing false, once check6minutes on that request's start gives 7 or more.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.content.Context
import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.landing.fragment.LandingView
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferRequest
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferSubscriptionResponse

class CheckShareApromoSubscriptionConsumer(val myOffers: List<*>,
                                           val offers: Int,
                                           val context: Context,
                                           val view: LandingView,
                                           val clientIdentifier: String)
    : Consumer<MyOfferSubscriptionResponse> {
    override fun accept(it: MyOfferSubscriptionResponse) {
        try {
            // Any exception here, including from the !! on keyword, skips only the voucher fetch;
            // the removal below still runs.
            if (it.results?.offer_id != null && OfferHelper.isInHappyHearts(it.results!!.offer_id!!)) {
                MyOffersManager.getDiorVouchers(context, OfferHelper.getVoucherLimit(it.results?.offer_id),
                        it.results?.offer_id?.keyword!!, view)
            }
        } catch (e: Exception) {
        }

        try {
            val offerId = it.results?.offer_id
            val id = offerId?.id

            if(id == null) {
                // myOffers must hold a MyOfferRequest at index offers; a wrong type or an
                // out-of-range index throws, is swallowed, and nothing is removed.
                val requestorId = (myOffers[offers] as MyOfferRequest).start
                val diff6 = MyOffersManager.check6minutes(requestorId)
                // Below 7, for example 6, the offer is left in place.
                if(diff6 >= 7)
                    MyOffersManager.removeOffer(context, clientIdentifier, offers, false)
            } else {
                MyOffersManager.removeOffer(context, clientIdentifier, id, true)
            }
        } catch (e: Exception) {
        }
    }


}
