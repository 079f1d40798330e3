/*
 * Turns an offer-check response into one listener callback: onFailure when the response lists any
 * availment whose first entry's CMS offer does not have displayLimit "0", otherwise onSuccess.
 */
package ph.com.talribex.globeathome.landing.myoffer

import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferCheckResponse

class CheckOfferAvailmentResultConsumer(private val myOfferListener: MyOffersManager.MyOfferListener) : Consumer<MyOfferCheckResponse>{
    override fun accept(it: MyOfferCheckResponse) {
        var hasAvailment = false
        // A null results, a null date list or an empty list all leave hasAvailment false, so the
        // listener gets onSuccess.
        if(it.results?.date?.isNotEmpty() == true)
            hasAvailment = true
        var displayLimit = true
        try {
            it.results?.date?.let {
                // Only the first entry is checked; for example, availments whose first offer has
                // displayLimit "0" still give onSuccess.
                if(it[0].getCmsOffer()?.displayLimit == "0")
                    displayLimit = false
            }
        } catch (e1: Exception) {
            // An exception here is swallowed and displayLimit stays true.
            e1.localizedMessage
        }
        if(hasAvailment && displayLimit)
            myOfferListener.onFailure()
        else
            myOfferListener.onSuccess()
    }

}
