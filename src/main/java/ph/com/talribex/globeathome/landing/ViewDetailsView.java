package ph.com.talribex.globeathome.landing;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.maintenance.MaintenanceData;

/**
 * Callbacks the presenter invokes; code is the feature tag whose maintenance was checked.
 */
public interface ViewDetailsView extends e_2 {
  void displayDetails();
  void onSuccessMaintenanceCheck(MaintenanceData data, String code);
  void onFailMaintenanceCheck(String code);
}
