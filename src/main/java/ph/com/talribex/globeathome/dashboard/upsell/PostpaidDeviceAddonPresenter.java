/*
 * Fetches a user's device add-ons from the account API, saves the response through
 * PostpaidDeviceDao, and then hands it to the attached view. Errors go to the view's failure
 * callback instead. attachView must run before getDeviceAddons because it creates the
 * CompositeDisposable that holds the subscription. Either detach method disposes it, which cancels
 * any request still pending.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.dao.PostpaidDeviceDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;

public class PostpaidDeviceAddonPresenter implements MvpPresenter<PostpaidDeviceAddonsView> {

  private Context context;
  private PostpaidDeviceAddonsView view;
  private CompositeDisposable compositeDisposable;

  public PostpaidDeviceAddonPresenter(Context context) {
    this.context = context;
  }

  @Override
  public void attachView(PostpaidDeviceAddonsView view) {
    this.view = view;
    // A new container is created on each attach because a disposed CompositeDisposable disposes
    // anything added to it straight away.
    this.compositeDisposable = new CompositeDisposable();
  }

    @Override
  public void destroy() {
  }

  @Override
  public void detachView() {
    if (this.compositeDisposable != null) {
      this.compositeDisposable.dispose();
    }
  }

  /**
   * Does the same as detachView(); retainInstance is ignored.
   */
  public void detachView(boolean retainInstance) {
    if (this.compositeDisposable != null) {
      this.compositeDisposable.dispose();
    }
  }

  public void getDeviceAddons(String userId) {
    // The request runs on the computation scheduler, and its result or error is delivered on the
    // main thread, where the view may be updated.
    this.compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getDeviceAddons(this.context, userId)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            deviceAddon -> saveAndNotifyDeviceAddons(userId, deviceAddon),
            this::handleDeviceAddonsError
        )
    );
  }

  private void saveAndNotifyDeviceAddons(String userId, PostpaidDeviceResponse deviceAddon) throws Exception {
    // The response is saved before the view is notified, so local storage already holds it when
    // the view reacts.
    PostpaidDeviceDao.createPostpaidDeviceDaoInstance().savePostpaidDeviceResponse(userId, deviceAddon);
    view.onSuccessGetDeviceAddons(deviceAddon);
  }

  private void handleDeviceAddonsError(Throwable t) throws Exception {
    view.onFailedGetDeviceAddons(t);
  }

}
