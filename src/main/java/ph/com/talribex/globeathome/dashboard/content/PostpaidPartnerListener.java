/*
 * Callbacks for the two taps on a partner item, "know more" and the call to action, each passing
 * the tapped ContentPartner.
 */
package ph.com.talribex.globeathome.dashboard.content;

import ph.com.talribex.globeathome.http.model.ContentPartner;

public interface PostpaidPartnerListener {
    void onClickKnowMore(ContentPartner contentPartner);
    void onClickCta(ContentPartner contentPartner);
}
