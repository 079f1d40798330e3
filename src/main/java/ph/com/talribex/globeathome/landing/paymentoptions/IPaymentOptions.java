/*
 * A payment option that can start paying and expose its promo data.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import ph.com.talribex.globeathome.dao.model.PromoData;

public interface IPaymentOptions {
   void pay();

   PromoData getPromoData();
}
