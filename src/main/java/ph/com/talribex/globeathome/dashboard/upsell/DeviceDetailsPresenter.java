/*
 * Runs the device cart get and update requests for DeviceDetailsView with RxJava and sends every
 * result to a callback on that view. attachView must come first, because it creates the
 * CompositeDisposable that every request is added to. Requests run on the computation scheduler
 * and their results are delivered on the Android main thread, so the view callbacks may touch UI.
 * A result code of 555, found either in a successful update body or in the error body of a failed
 * one, goes to onReachedCreditLimit instead of the normal callbacks.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.DeviceCartRequest;
import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.DeviceCartStatusReponse;

import retrofit2.HttpException;

public class DeviceDetailsPresenter implements MvpPresenter<DeviceDetailsView> {

    private Context context;
    private CompositeDisposable compositeDisposable;
    private DeviceDetailsView view;

    public DeviceDetailsPresenter(Context context) { this.context = context; }

    @Override
    public void attachView(DeviceDetailsView view) {
        this.view = view;
        // A fresh container on each attach, because the container from the last detach is disposed
        // and would dispose every new request added to it right away.
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * The get result only reaches onSuccessGetDeviceCart or onFailedGetDeviceCart; it changes no
     * state here.
     */
    public void getDeviceCart(String siteId) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getDeviceCartItems(context, siteId).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleGetDeviceCartSuccess(response), error -> handleGetDeviceCartError(error)));
    }

    public void updateDeviceCart(String siteId, DeviceCartRequest request){
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().updateDeviceCart(context, siteId, request).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleUpdateDeviceCartResponse(response), error -> handleUpdateDeviceCartError(error)));
    }

    private void handleGetDeviceCartSuccess(DeviceCartResponse response) throws Exception {
        view.onSuccessGetDeviceCart(response);
    }

    private void handleGetDeviceCartError(Throwable error) throws Exception {
        view.onFailedGetDeviceCart(error);
    }

    private void handleUpdateDeviceCartResponse(DeviceCartStatusReponse response) throws Exception {

        // The update can succeed at the HTTP level and still carry code 555, which is reported as
        // a credit limit rejection instead of success.
        if (response.getResults().getCode() == 555)
            view.onReachedCreditLimit(response.getResults().getMessage(), response.getResults().getDisplayMessage());

        else{
            Log.d("dsdsd", "sdsd" + response.getResults());
            view.onSuccessUpdateDeviceCart(response);
        }
    }

    private void handleUpdateDeviceCartError(Throwable error) throws Exception {

        // The error body of an HTTP failure may still carry the credit limit code
        try {
            // Any failure in this block goes to the catch: an error that is not an HttpException,
            // a missing or unreadable body, JSON that doesn't parse, or a body without an error
            // object.
            String err = ((HttpException) error).response().errorBody().string();
            BaseResponse baseResponse = new Gson().fromJson(err, BaseResponse.class);
            if (baseResponse.getError().getCode() == 555)
                view.onReachedCreditLimit(baseResponse.getError().getMessage(), baseResponse.getError().getDisplayMessage());
            else
                view.onFailedUpdateDeviceCart(error);
        } catch (Exception e) {
            // Falls back to the plain failure callback with the original error, not with the
            // parsing exception.
            view.onFailedUpdateDeviceCart(error);
        }
    }

    /**
     * Disposing cancels pending requests, so no view callback runs after detach.
     */
    @Override
    public void detachView() {
        if (null != compositeDisposable){
            compositeDisposable.dispose();
        }
    }

    /**
     * Same as detachView(); retainInstance is ignored.
     */
    public void detachView(boolean retainInstance) {
        if (null != compositeDisposable){
            compositeDisposable.dispose();
        }
    }

    /**
     * Has nothing to release, because detachView already disposed the requests.
     */
    @Override
    public void destroy() {
    }
}
