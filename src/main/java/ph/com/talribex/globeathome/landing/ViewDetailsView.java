/*
 * Defines the callbacks the presenter uses: a request to display details, and the success and
 * failure results of a feature maintenance check, each tagged with its code.
 */
package ph.com.talribex.globeathome.landing;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.maintenance.MaintenanceData;

public interface ViewDetailsView extends MvpView {
  void displayDetails();
  void onSuccessMaintenanceCheck(MaintenanceData data, String code);
  void onFailMaintenanceCheck(String code);
}
