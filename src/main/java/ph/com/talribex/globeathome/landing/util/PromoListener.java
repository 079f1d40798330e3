/*
 * Callback that receives the PromoData item a user selected.
 */
package ph.com.talribex.globeathome.landing.util;

import ph.com.talribex.globeathome.dao.model.PromoData;

public interface PromoListener {
    void onPromoSelected(PromoData addOns);
}
