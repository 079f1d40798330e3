/*
 * Defines the callbacks the in-app FAQ presenter drives on its screen. They cover which FAQ
 * variant to show, the maintenance-check outcome, progress and error dialogs, and the
 * email-complaint page and report dialog.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.maintenance.MaintenanceData;

public interface InAppFaqView extends MvpView {

    void onFailMaintenanceCheck(String message);

    void onSuccessMaintenanceCheck(MaintenanceData data, String context);

    void onShow5GInAppFaq();

    void onShowPostpaidInAppFaq();

    void onShowPrepaidpaidInAppFaq();

    void onShowProgressDialog();

    void onShowRippleProgressDialog();

    void onShowErrorDialog(Throwable throwable);

    void onShowSendUsAnEmailPage();

    void onShowInvalidToSend(String message);

    void onShowSendReportDialog(String title, String message);
}
