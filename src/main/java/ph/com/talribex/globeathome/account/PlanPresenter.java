/*
 * Fetches the plan list for a number and reports the outcome to an attached PlanView. getPlans
 * subscribes to the account API on the computation scheduler and delivers the result to
 * onPlansReceived or onGetPlansError on the main thread. The subscription is held in a
 * CompositeDisposable that both detachView overloads clear, so a result arriving after detach is
 * dropped. attachView has to come first, because both callbacks call the view.
 */
package ph.com.talribex.globeathome.account;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.PlanResponse;
import ph.com.talribex.globeathome.serviceability.ServiceModule;

import retrofit2.HttpException;

public class PlanPresenter implements MvpPresenter<PlanView>{

    /**
     * The error-body code that routes to onHasAlreadyUpgraded instead of onFailGetPlans.
     */
    private final int HAS_UPGRADED_ERROR_CODE = 508;

    private PlanView view;
    private CompositeDisposable compositeDisposable;
    private boolean isNoNetworkDialogVisible;
    private Context context;

    public PlanPresenter(Context context) {
        this.context = context;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(PlanView planView) {
        view = planView;
    }

    public void detachView(boolean isFullDetach) {
        if (compositeDisposable != null) {
            // clear disposes pending requests but leaves the container usable, so getPlans still
            // works after a later attach.
            compositeDisposable.clear();
        }
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * True only for timeouts, TLS handshake failures and unknown hosts, including their
     * subclasses; null and any other throwable give false.
     */
    public boolean isNetworkError(Throwable e) {
        if (e != null && (e instanceof SocketTimeoutException ||
                e instanceof SSLHandshakeException ||
                e instanceof UnknownHostException)) {
            return true;
        }
        return false;
    }

    public void getPlans(String msisdn, final String serviceName) {
        if (isNoNetworkDialogVisible) isNoNetworkDialogVisible = false;

        String requestType = "";
        // Only the MIGRATION module sends MIGRATIONS; every other service sends an empty request
        // type, and a null serviceName throws here.
        if (serviceName.equals(ServiceModule.MIGRATION.name()))
            requestType = "MIGRATIONS";

        new GoogleAnalyticsForFirebase(context);
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance().getPlans(
                        context,
                        msisdn,
                        requestType)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response -> onPlansReceived(response),
                                throwable -> onGetPlansError(throwable))
        );
    }

    /**
     * A null response is reported as a failure with no throwable.
     */
    private void onPlansReceived(PlanResponse planResponse) throws Exception {
        if (planResponse != null) {
            view.onSuccessGetPlans(planResponse);
        } else {
            view.onFailGetPlans(null);
        }
    }

    private void onGetPlansError(Throwable throwable) throws Exception {
        // The cast fails for anything but an HTTP error, such as a timeout. That failure, like a
        // missing body or a missing error object, falls to the catch and is reported as a plain
        // failure with the original throwable.
        try {
            String errorBody = ((HttpException) throwable).response().errorBody()
                    .string();
            BaseResponse baseResponse = new Gson().fromJson(errorBody, BaseResponse.class);
            if (baseResponse != null) {
                // For example, a body whose error code is 508 calls onHasAlreadyUpgraded, while
                // any other code fails normally.
                if (baseResponse.getError().getCode() == HAS_UPGRADED_ERROR_CODE) {
                    view.onHasAlreadyUpgraded();
                } else {
                    view.onFailGetPlans(throwable);
                }
            } else {
                view.onFailGetPlans(throwable);
            }
        } catch (Exception e) {
            view.onFailGetPlans(throwable);
        }
    }

}
