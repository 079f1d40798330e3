package ph.com.talribex.globeathome.serviceability.presentation.view;

import ph.com.talribex.globeathome.http.model.UpgradePlanData;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData;

/**
 * The verify-your-account screen: the maintenance check, a pending transfer request, and the
 * outcome of the service request sent from it.
 */
public interface VerifyYourAccountView {
    void showProgressDialog();

    void hideProgressDialog();

    void showLottieLoader();

    void showErrorDialog(Throwable throwable);

    void onFailRequest(Throwable throwable);

    void onPendingRequest();

    void onRequestSuccessPage(UpgradePlanData upgradePlanData);

    void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String module);

    void onFailMaintenanceCheck(String module);

    void showTransferRequestDialog(ToLGetTransferRequestData data);

    void showTOL();
}
