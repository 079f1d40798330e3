/*
 * Callbacks that the trouble-screen presenter forwards to its screen: the maintenance-check
 * result, a progress dialog, the send-report dialog, and error display.
 */
package ph.com.talribex.globeathome.helpandsupport;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.maintenance.MaintenanceData;

public interface WhatSeemsToBeTheTroubleView extends MvpView {
    public void onSuccessMaintenanceCheck(MaintenanceData response, String token);
    public void onFailMaintenanceCheck(String errorMsg);

    void onShowProgressDialog();
    void onShowSendReportDialog(String title, String subtitle);
    void onShowErrorDialog(Throwable throwable);
}
