/*
 * Runs feature maintenance checks for a ViewDetailsView and reports each outcome to it.
 * checkMaintenance subscribes to the account API's maintenance call on the computation scheduler
 * and delivers results on the Android main thread. The subscription is kept in a
 * CompositeDisposable, so detaching cancels a pending call. attachView must run before any result
 * arrives, because both handlers call the stored view.
 */
package ph.com.talribex.globeathome.landing;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;

public class ViewDetailsPresenter implements MvpPresenter<ViewDetailsView> {
  private ViewDetailsView view;
  private Context mContext;
  private CompositeDisposable compositeDisposable;

  public ViewDetailsPresenter(Context mContext) {
    this.mContext = mContext;
    this.compositeDisposable = new CompositeDisposable();
  }

  @Override public void attachView(ViewDetailsView view) {
    this.view = view;
  }

  @Override public void detachView() {
    if (compositeDisposable != null) {
      // clear disposes pending subscriptions but keeps the container usable, so a later
      // checkMaintenance can still add to it.
      compositeDisposable.clear();
    }
  }

  public void detachView(boolean retainInstance) {
    if (compositeDisposable != null) {
      compositeDisposable.clear();
    }
  }

  @Override public void destroy() {

  }

  /**
   * The code is passed to the view on both the success and the error path, so the activity can
   * tell which action the check was for.
   */
  public void checkMaintenance(String code) {
    compositeDisposable.add(
        AccountApiService.createAccountApiServiceInstance().checkFeatureMaintenance(mContext, code)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(response -> handleMaintenanceResponse(code, response),
                e -> handleMaintenanceError(code, e)));
  }

  private void handleMaintenanceResponse(String code, MaintenanceResponse response) throws Exception {
    view.onSuccessMaintenanceCheck(response.getMaintenanceData(), code);
  }

  private void handleMaintenanceError(String code, Throwable e) throws Exception {
    view.onFailMaintenanceCheck(code);
  }
}
