/*
 * Plain holder for a list of offer requests; it has no Gson name annotations, so Gson would use
 * the field name myOffers.
 */
package ph.com.talribex.globeathome.landing.myoffer.model;

import java.util.List;

public final class MyOffers {
    private List<MyOfferRequest> myOffers;

    public final List<MyOfferRequest> getOffers() {
        return myOffers;
    }

    public final void setOffers(List<MyOfferRequest> myOffers) {
        this.myOffers = myOffers;
    }
}
