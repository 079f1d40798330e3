/*
 * Callbacks the presenter calls on the main thread with the outcome of the purchase and activation
 * requests. There is one success and one failure callback for each request, and
 * PaidAddonsSummaryActivity implements them all.
 */
package ph.com.talribex.globeathome.dashboard.content;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

public interface PaidAddonsSummaryView extends MvpView{
    void onFailedActivateContent(Throwable throwable);
    void onFailedPurchaseAddon(Throwable throwable);
    void onSuccessActivateContent(ContentActivateResponse contentActivateResponse);
    void onSuccessPurchaseAddon(AddonPurchaseResponse addonPurchaseResponse);
}
