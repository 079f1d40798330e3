/*
 * Callbacks that KnowMorePresenter calls on the main thread, one success and one failure per
 * operation. The balance pair carries no data: success means the fetched balance covers the amount
 * asked for.
 */
package ph.com.talribex.globeathome.dashboard.content;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeResponse;

public interface KnowMoreView extends MvpView {
    void onSuccessUnsubcribeToContent(ContentUnsubscribeResponse contentUnsubscribeResponse, ContentPartner partner);
    void onFailedUnsubscribeToContent(Throwable throwable);
    void onSuccessActivateContent(ContentActivateResponse contentActivateResponse);
    void onFailedActivateContent(Throwable throwable);
    void onSuccessPurchaseAddon(AddonPurchaseResponse addonPurchaseResponse);
    void onFailedPurchaseAddon(Throwable throwable);
    /**
     * Failure is also reported when no amount was given.
     */
    void onSuccessRefreshBalance();
    void onFailedRefreshBalance();
}
