/*
 * Handles the technician tracker entry point. It logs a click, asks the listener to show progress,
 * then requests the current user's repair work order on a computation thread and handles the
 * result on the main thread. Both result paths first tell the listener to dismiss the progress. A
 * response counts as active when its type is repair or migration (ignoring case) and its status
 * code is non-empty and neither "20" nor "0"; the order is then stored, a type-specific analytics
 * event is logged and the listener shows it. Any other response is still stored, and the listener
 * shows that there is no visit.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub;

import android.annotation.SuppressLint;
import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.dao.TechWorkOrderDao;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnInAppFaqClickListener;
import ph.com.talribex.globeathome.http.TechTrackerApiService;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class OnTrackerClickListener implements OnInAppFaqClickListener {

  private Context context;
  private RippleProgressDialog rippleProgressDialog;
  private OnPerformTechTrackerListener listener;

  /**
   * The listener must be non-null; every callback here goes through it.
   */
  public OnTrackerClickListener(Context context, OnPerformTechTrackerListener listener) {
    this.context = context;
    this.listener = listener;
    rippleProgressDialog = new RippleProgressDialog();
    rippleProgressDialog.setCancelable(false);
  }

  @Override
  @SuppressLint("CheckResult")
  public void onInAppFaqClick() {
    PostAnalyticsManager.INSTANCE.logHAS(AnalyticsDictionary.HELP_AND_SUPPORT_BUTTON_NEW_ENTRY_POINT, context);
    listener.onShowRippleProgressDialog();
    TechTrackerApiService.createTechTrackerApiServiceInstance().getTechWorkOrder(context, LoginStatePrefs.getCurrentUserId(), "repair", "tech_tracker")
       .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(
          workOrderResponse -> handleWorkOrderResponse(workOrderResponse),
          throwable -> handleWorkOrderError(throwable)
       );
  }

  /**
   * Worked cases: type "Repair" with status "5" is active; type "migration" with status "20" is
   * not; a type of "installation" or null results falls to the else branch.
   */
  private void handleWorkOrderResponse(WorkOrderResponse workOrderResponse) throws Exception {
    listener.onDismissRippleProgressDialog();

    if (workOrderResponse.getResults() != null && workOrderResponse.getResults().getType() != null &&
       (workOrderResponse.getResults().getType().equalsIgnoreCase("repair") || workOrderResponse.getResults().getType().equalsIgnoreCase("migration")) &&
        !ValidationUtils.isEmpty(workOrderResponse.getResults().getStatusCode()) && !workOrderResponse.getResults().getStatusCode().equals("20") &&
        !workOrderResponse.getResults().getStatusCode().equals("0")) {

      TechWorkOrderDao.createTechWorkOrderDaoInstance().saveTechWorkOrder(LoginStatePrefs.getCurrentUserId(), workOrderResponse.getResults());

      // Only repair and migration can reach this point, so one of these two analytics events is
      // always logged.
      if(workOrderResponse.getResults().getType().equalsIgnoreCase("repair"))
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.REPAIR_BOOKING_TRACKER_VIEW, ActionEvent.VIEW_LOAD, context);
      else if(workOrderResponse.getResults().getType().equalsIgnoreCase("migration"))
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.MIGRATION_TRACKER_VIEW, ActionEvent.VIEW_LOAD, context);

      listener.onShowWithActiveWorkOrder(workOrderResponse.getResults());
    } else {
      // Saves even when the order is inactive or the results are null, so the stored record
      // follows the latest successful response.
      TechWorkOrderDao.createTechWorkOrderDaoInstance().saveTechWorkOrder(LoginStatePrefs.getCurrentUserId(), workOrderResponse.getResults());
      listener.onShowNoActiveTechnicianVisit();
    }
  }

  /**
   * A failed request saves nothing, so any earlier stored order stays as it was; the user still
   * sees the no-visit state.
   */
  private void handleWorkOrderError(Throwable throwable) throws Exception {
    listener.onDismissRippleProgressDialog();
    listener.onShowNoActiveTechnicianVisit();
  }

  public interface OnPerformTechTrackerListener {
    void onShowRippleProgressDialog();
    void onShowExistingRepairSchedulePage(boolean isExisting);
    void onShowWithActiveWorkOrder(Results resultsWithActiveTechTrackerRepair);
    void onShowNoActiveTechnicianVisit();
    void onDismissRippleProgressDialog();
  }
}
