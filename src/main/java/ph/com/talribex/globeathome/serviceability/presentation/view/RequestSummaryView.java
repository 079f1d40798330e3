package ph.com.talribex.globeathome.serviceability.presentation.view;

import ph.com.talribex.globeathome.http.model.UpgradePlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData;

/**
 * The request summary screen: sending the request and each of its outcomes.
 */
public interface RequestSummaryView {
    void showProgressDialog();

    void hideProgressDialog();

    void showErrorDialog(Throwable throwable);

    void onFailRequest(Throwable throwable);

    void onPendingRequest();

    void onRequestSuccessPage(UpgradePlanData upgradePlanData);

    void showRequestSuccessPage();

    void showPendingTransferRequestDialog(ToLGetTransferRequestData pendingRequest);
}
