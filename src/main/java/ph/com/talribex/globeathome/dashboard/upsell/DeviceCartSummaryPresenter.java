/*
 * Runs the three network calls behind the cart summary and routes each outcome to the matching
 * DeviceCartSummaryView callback. Each call is subscribed on the computation scheduler and
 * observed on the Android main thread, so the callbacks can touch views. Subscriptions are
 * collected in a CompositeDisposable created in attachView, so attachView must run before any call
 * is made. Detaching disposes that composite, which cancels any pending calls.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.DeviceCartRequest;
import ph.com.talribex.globeathome.http.model.DeviceCheckoutResponse;
import ph.com.talribex.globeathome.http.model.DeviceOrderEmailRequest;
import ph.com.talribex.globeathome.http.model.DeviceOrderEmailResponse;

public class DeviceCartSummaryPresenter implements MvpPresenter<DeviceCartSummaryView>{

    private Context context;

    private DeviceCartSummaryView view;

    private CompositeDisposable compositeDisposable;

    public DeviceCartSummaryPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(DeviceCartSummaryView view) {
        this.view = view;
        // A new composite is created on each attach, because a disposed CompositeDisposable
        // immediately disposes anything added to it.
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // The null check covers a detach with no prior attach.
        if (this.compositeDisposable != null)
            this.compositeDisposable.dispose();
    }

    public void detachView(boolean retainInstance) {
        if (this.compositeDisposable != null)
            this.compositeDisposable.dispose();
    }

    @Override
    public void destroy() {

    }

    public void checkout(DeviceCartRequest deviceCartRequest) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().
                checkoutDevice(context, deviceCartRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleCheckoutResponse(response), error -> handleCheckoutError(error)));
    }

    private void handleCheckoutError(Throwable error) throws Exception {
        view.onFailedCheckout(error);
    }

    private void handleCheckoutResponse(DeviceCheckoutResponse response) throws Exception {
        // Result code 555 is treated as the credit-limit case and gets the message pair. Any other
        // code, e.g. 200, counts as a successful checkout.
        if (response.getResults().getCode().intValue() == 555) {
            view.onReachedCreditLimit(response.getResults().getMessage(), response.getResults().getDisplayMessage());
        } else {
            view.onSuccessCheckout(response);
        }
    }

    public void sendEmailToUpsellTeam(DeviceOrderEmailRequest deviceOrderEmailRequest) {
        // Both email calls use the same sendEmailForUpsell endpoint. The request's template
        // category separates the internal email from the customer email.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().
                sendEmailForUpsell(context, deviceOrderEmailRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleInternalEmailResponse(response), error -> handleInternalEmailError(error)));
    }

    private void handleInternalEmailError(Throwable error) throws Exception {
        view.onFailedSendInternalEmail(error);
    }

    private void handleInternalEmailResponse(DeviceOrderEmailResponse response) throws Exception {
        view.onSuccessSendInternalEmail(response);
    }

    public void sendEmailToCustomer(DeviceOrderEmailRequest deviceOrderEmailRequest) {
        // Same request path as the internal email, but its results go to the external-email
        // callbacks.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().
                sendEmailForUpsell(context, deviceOrderEmailRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleExternalEmailResponse(response), error -> handleExternalEmailError(error)));
    }

    private void handleExternalEmailError(Throwable error) throws Exception {
        view.onFailedSendExternalEmail(error);
    }

    private void handleExternalEmailResponse(DeviceOrderEmailResponse response) throws Exception {
        view.onSuccessSendExternalEmail(response);
    }
}
