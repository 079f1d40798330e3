/*
 * Runs the purchase and activation requests for the add-on summary screen and reports each outcome
 * to its view. Each request carries the user id and partner id, runs on the computation scheduler,
 * and is observed on the main thread. On success, the result is stored through a DAO before the
 * view is told. attachView must come before any request because it creates the CompositeDisposable
 * that every subscription is added to; detachView disposes it, which cancels pending requests.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.dao.ContentActivateDao;
import ph.com.talribex.globeathome.dao.ContentPurchaseDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AddonPurchaseRequest;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.ContentActivateRequest;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

public class PaidAddonsSummaryPresenter implements MvpPresenter<PaidAddonsSummaryView> {

    private PaidAddonsSummaryView view;
    private CompositeDisposable compositeDisposable;
    /**
     * Passed to the API service on every request.
     */
    private Context context;

    public PaidAddonsSummaryPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(PaidAddonsSummaryView mvpView) {
        view = mvpView;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
    }

    public void detachView(boolean retainInstance) {
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * The result is stored for the user before the view is notified, so the activation screen
     * opens only after the data is saved.
     */
    private void handleActivateSuccess(String userId, ContentActivateResponse contentActivateResponse) throws Exception {
        ContentActivateDao contentActivateDao = ContentActivateDao.createContentActivateDaoInstance();
        contentActivateDao.saveActivateData(userId, contentActivateResponse.getResult());
        view.onSuccessActivateContent(contentActivateResponse);
    }

    private void handleActivateError(Throwable t) throws Exception {
        view.onFailedActivateContent(t);
    }

    /**
     * The purchase result is saved before the view is notified, and the view may then start
     * activation from that callback.
     */
    private void handlePurchaseSuccess(String userId, AddonPurchaseResponse addonPurchaseResponse) throws Exception {
        ContentPurchaseDao contentPurchaseDao = ContentPurchaseDao.createContentPurchaseDaoInstance();
        contentPurchaseDao.savePurchaseData(userId, addonPurchaseResponse.getResult());
        view.onSuccessPurchaseAddon(addonPurchaseResponse);
    }

    private void handlePurchaseError(Throwable t) throws Exception {
        view.onFailedPurchaseAddon(t);
    }

    /**
     * Builds an activation request from the user id and partner id; success goes to
     * handleActivateSuccess and errors go to handleActivateError, both on the main thread.
     */
    public void activateContent(String userId, String partnerId) {
        ContentActivateRequest request = new ContentActivateRequest();
        request.setCustomerIdentifier(userId);
        request.setPartnerId(partnerId);

        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .activateContent(context, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onSuccess -> handleActivateSuccess(userId, onSuccess),
                        onError -> handleActivateError(onError)));

    }

    /**
     * Same pipeline as activateContent, with the purchase endpoint and the purchase handlers.
     */
    public void purchaseContent(String userId, String partnerId) {
        AddonPurchaseRequest request = new AddonPurchaseRequest();
        request.setCustomerIdentifier(userId);
        request.setPartnerId(partnerId);

        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .purchaseContent(context, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onSuccess -> handlePurchaseSuccess(userId, onSuccess),
                        onError -> handlePurchaseError(onError)));
    }
}
