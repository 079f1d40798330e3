/*
 * Loads and updates the device cart through AccountApiService. Each request runs on the
 * computation scheduler, and its result or error is passed on the main thread to the attached
 * DeviceCartView. attachView must be called before either request method, because it creates the
 * CompositeDisposable they add to. Detaching disposes it, which drops pending results. Update
 * responses whose result code is 555 go to onReachedCreditLimit instead of the success callback.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.DeviceCartRequest;
import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.DeviceCartStatusReponse;

public class DeviceCartPresenter implements MvpPresenter<DeviceCartView> {


    private Context context;
    private DeviceCartView view;
    private CompositeDisposable compositeDisposable;

    public DeviceCartPresenter(Context context){
        this.context = context;
    }

    @Override
    public void attachView(DeviceCartView view) {
        this.view = view;
        // A fresh container is needed on each attach, since RxJava disposes anything added to an
        // already-disposed CompositeDisposable.
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (this.compositeDisposable != null) {
            // The view reference is kept, but disposal stops further callbacks from reaching it.
            this.compositeDisposable.dispose();
        }
    }


    /**
     * Behaves the same whatever the flag is.
     */
    public void detachView(boolean detaching) {
        if (this.compositeDisposable != null) {
            this.compositeDisposable.dispose();
        }
    }

    public void getDeviceCart(String homeLocationId) {
        // compositeDisposable is null until attachView has run.
        compositeDisposable.add(
                AccountApiService
                        .createAccountApiServiceInstance()
                        .getDeviceCartItems(context, homeLocationId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> handleCartResponse(response), e -> handleCartFailure(e)));
    }

    public void updateDeviceCart(String homeLocationId, DeviceCartRequest deviceCartRequest) {
        compositeDisposable.add(
                AccountApiService
                        .createAccountApiServiceInstance()
                        .updateDeviceCart(context, homeLocationId, deviceCartRequest)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reponse -> handleUpdateResponse(reponse), e -> handleUpdateFailure(e)));
    }

    private void handleCartResponse(DeviceCartResponse cartResponse) throws Exception {
        view.onSuccessGetDeviceCart(cartResponse);
    }

    private void handleCartFailure(Throwable e) throws Exception {
        view.onFailedGetDeviceCart(e);
    }

    @Override
    public void destroy() {

    }


    private void handleUpdateResponse(DeviceCartStatusReponse reponse) throws Exception {
        // Code 555 is routed to the credit-limit callback with both message texts; every other
        // code counts as a successful update.
        if(reponse.getResults().getCode() == 555){
            view.onReachedCreditLimit(reponse.getResults().getMessage(), reponse.getResults().getDisplayMessage());
        } else {
            view.onSuccessUpdateDeviceCart(reponse);
        }
    }

    private void handleUpdateFailure(Throwable e) throws Exception {
        view.onFailedUpdateDeviceCart(e);
    }


}
