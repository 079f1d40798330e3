package ph.com.talribex.globeathome.serviceability.presentation.view;

import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.serviceability.ServiceErrorType;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData;
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData;

/**
 * The map screen where a location is pinned: the plans found there, the no-plans page, a pending
 * transfer request, and the maintenance check before a transfer of location.
 */
public interface ChooseALocationMapView {
    void showProgressBar();

    void hideProgressBar();

    void showErrorDialog(Throwable throwable);

    void showAvailablePlansPage(ChooseAvailablePlanData chooseAvailablePlanData);

    void showNoAvailablePlansPage();

    void showNoAvailablePlansPage(ServiceErrorType type);

    void showTransferRequestDialog(ToLGetTransferRequestData toLGetTransferRequestData);

    void showTOL();

    void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String module);

    void onFailMaintenanceCheck(String module);
}
