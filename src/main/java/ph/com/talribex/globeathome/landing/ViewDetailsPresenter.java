package ph.com.talribex.globeathome.landing;

import android.content.Context;

import h.g.a.c.d_2;

import k.a.o.a;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;

public class ViewDetailsPresenter implements d_2<ViewDetailsView> {
  private ViewDetailsView view;
  private Context mContext;
  private a compositeDisposable;

  public ViewDetailsPresenter(Context mContext) {
    this.mContext = mContext;
    this.compositeDisposable = new a();
  }

  @Override public void attachView(ViewDetailsView view) {
    this.view = view;
  }

  @Override public void detachView() {
    if (compositeDisposable != null) {
      compositeDisposable.g();
    }
  }

  /**
   * retainInstance is ignored; both detach variants dispose the subscriptions in the same way.
   */
  public void detachView(boolean retainInstance) {
    if (compositeDisposable != null) {
      compositeDisposable.g();
    }
  }

  @Override public void destroy() {

  }

  /**
   * Each call adds one subscription to compositeDisposable, so detachView can dispose it. The code
   * is passed back so the view knows which feature was checked.
   */
  public void checkMaintenance(String code) {
    compositeDisposable.b(
        AccountApiService.createAccountApiServiceInstance().checkFeatureMaintenance(mContext, code)
            .V(k.a.u.a.a())
            .J(k.a.n.b.a.a())
            .S(response -> handleMaintenanceResponse(code, response),
                e -> handleMaintenanceError(code, e)));
  }

  private void handleMaintenanceResponse(String code, MaintenanceResponse response) throws Exception {
    // Maintenance data is passed on even when null; the activity then only hides its dialog.
    view.onSuccessMaintenanceCheck(response.getMaintenanceData(), code);
  }

  private void handleMaintenanceError(String code, Throwable e) throws Exception {
    // The error itself is dropped; only the feature code reaches the view.
    view.onFailMaintenanceCheck(code);
  }
}
