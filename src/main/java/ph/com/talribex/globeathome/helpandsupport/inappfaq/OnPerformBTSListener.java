/*
 * Tap action that starts basic troubleshooting through the injected API service. The click passes
 * nothing to the service and reads no result back. The nested interface lists callbacks for the
 * maintenance check, the online and retry dialogs, and each page the troubleshooting flow can lead
 * to, such as migration, outage, no data usage, repair schedule and appointment booking.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.http.BasicTroubleshootingApiService;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;

public class OnPerformBTSListener implements OnInAppFaqClickListener {
    /**
     * Supplied by the caller and shared, not created here, so each click goes through the same
     * service instance.
     */
    private final BasicTroubleshootingApiService basicTroubleShootingApiService;

    public OnPerformBTSListener(final BasicTroubleshootingApiService basicTroubleShootingApiService) {
        this.basicTroubleShootingApiService = basicTroubleShootingApiService;

    }

    @Override
    public void onInAppFaqClick() {
        basicTroubleShootingApiService.performBasicTroubleshooting();
    }

    /**
     * The only parameterised callbacks are the retry dialog, which takes the click listener to run
     * on retry, the migration page, which takes a service type, and the repair-schedule page,
     * which takes a reschedule flag.
     */
    public interface OnPerformBasicTroubleShootingListener {
        void onFailMaintenanceCheck(String message);

        void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String context);

        void showOnlineDialog();

        void showRetryDialog(DialogOnClickListener onRetryClickListener);

        void onMigrationPage(int serviceType);

        void onShowDisconnectedAccountPage();

        void onShowOuttagePage();

        void onShowNoDataUsagePage();

        void onShowFUPedPage();

        void onShowKQIPage();

        void onShowNoInternetConnection();

        void onShowBasicTroubleShootingPage();

        void onShowGladYoureBackOnlinePage();

        void onShowExistingRepairSchedulePage(final boolean isReschedule);

        void onShowBookAnAppointmentPage();

        void onShowExistingRepairStatusPage();
    }
}
