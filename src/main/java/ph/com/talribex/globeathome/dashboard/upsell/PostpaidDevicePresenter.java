/*
 * Fetches a postpaid account's device add-ons, device cart and promo details through
 * AccountApiService and reports each outcome to the attached PostpaidDeviceAddonsView. Every
 * request is subscribed on RxJava's computation scheduler, delivered on the Android main thread,
 * and tracked in a CompositeDisposable that attachView creates and detachView disposes, so
 * attachView must run before any get call. Add-on and promo results are also saved to their DAOs
 * under the account number before the view is told; cart results go straight to the view.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.dao.PostpaidDeviceDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailsResponse;

public class PostpaidDevicePresenter implements MvpPresenter<PostpaidDeviceAddonsView> {

    private Context context;
    private PostpaidDeviceAddonsView view;
    private CompositeDisposable compositeDisposable;

    public PostpaidDevicePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(PostpaidDeviceAddonsView view) {
        this.view = view;
        // A new container per attach is needed because a disposed CompositeDisposable disposes
        // anything added to it immediately.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            // Cancels in-flight calls so no handler reaches the view after detach; the view
            // reference itself is kept.
            compositeDisposable.dispose();
        }
    }

    /**
     * Overload outside the Mosby interface that behaves exactly like detachView(); the flag is
     * ignored.
     */
    public void detachView(boolean isMultiple) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * The account number is captured by the success lambda, so the saved response is keyed to the
     * account that asked for it.
     */
    public void getDeviceAddons(String accountNumber) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .getDeviceAddons(context, accountNumber)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleDeviceAddonsResponse(accountNumber, response), error -> handleDeviceAddonsError(error)));
    }

    public void getDeviceCart(String accountNumber) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .getDeviceCartItems(context, accountNumber)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleDeviceCartResponse(response), error -> handleDeviceCartError(error)));
    }

    public void getPromoDetails(String accountNumber) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .getPromoDetails(context, accountNumber)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handlePromoDetailsResponse(accountNumber, response), error -> handlePromoDetailsError(error)));
    }

    private void handleDeviceAddonsResponse(String accountNumber, PostpaidDeviceResponse response) throws Exception {
        // A response without a device counts as a failure: nothing is saved and the view gets a
        // RuntimeException instead of data.
        if (response != null && response.getDevice() != null) {
            PostpaidDeviceDao daoInstance = PostpaidDeviceDao.createPostpaidDeviceDaoInstance();
            // Saved before the view callback, so the stored copy already exists when the view
            // reacts.
            daoInstance.savePostpaidDeviceResponse(accountNumber, response);
            view.onSuccessGetDeviceAddons(response);
        } else {
            view.onFailedGetDeviceAddons(new RuntimeException("ERROR IN API"));
        }
    }

    private void handleDeviceAddonsError(Throwable error) throws Exception {
        view.onFailedGetDeviceAddons(error);
    }

    private void handleDeviceCartResponse(DeviceCartResponse response) throws Exception {
        view.onSuccessGetDeviceCart(response);
    }

    private void handleDeviceCartError(Throwable error) throws Exception {
        view.onFailedGetDeviceCart(error);
    }

    private void handlePromoDetailsResponse(String accountNumber, PromoDetailsResponse response) throws Exception {
        PromoDetailsDao daoInstance = PromoDetailsDao.createPromoDetailsDaoInstance();
        // Stores the promo detail together with the date from the response metadata, under the
        // account number.
        daoInstance.savePromoDetails(accountNumber, response.getPromoDetail(), response.getMeta().getDate());
        view.onSuccessGetPromoDetails(response);
    }

    private void handlePromoDetailsError(Throwable error) throws Exception {
        view.onFailedGetPromoDetails(error);
    }
}
