package ph.com.talribex.globeathome.dashboard.content;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

/**
 * Presenter callbacks for the summary screen. Failures pass the throwable so network errors can be
 * told apart from request errors.
 */
public interface PaidAddonsSummaryView extends e_2{
    void onFailedActivateContent(Throwable throwable);
    void onFailedPurchaseAddon(Throwable throwable);
    void onSuccessActivateContent(ContentActivateResponse contentActivateResponse);
    void onSuccessPurchaseAddon(AddonPurchaseResponse addonPurchaseResponse);
}
