/*
 * Callbacks through which UpgradePlanPresenter reports progress, success, pending and failure
 * outcomes to the screen.
 */
package ph.com.talribex.globeathome.account;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.UpgradePlanData;
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData;

public interface UpgradePlanView extends MvpView {

    void showProgressDialog();

    void hideProgressDialog();

    void showErrorDialog(Throwable e);

    void showPendingTransferRequestDialog(ToLGetTransferRequestData pendingRequest);

    void showRequestSuccessPage();

    void onSuccessUpgradePlan(UpgradePlanResponse upgradePlanResponse);

    void onFailUpgradePlan(Throwable throwable);

    void onRequestSuccessPage(UpgradePlanData upgradePlanData);

    void onFailRequest(Throwable e);

    void onPendingRequest();

    /**
     * The presenter passes true for a pending state found in a successful response and false for
     * one found in an HTTP error body.
     */
    void onPendingUpgrade(Boolean isPending);
}
