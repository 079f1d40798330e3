/*
 * Runs the network operations behind the content detail screen: unsubscribe, activate, purchase
 * and balance check. Each public method builds a request from the account number and partner,
 * subscribes on the computation scheduler and delivers on the Android main thread. The result goes
 * to a private handler, which may store it through a DAO before calling the matching view
 * callback. attachView must run before any operation, since it sets the view and creates the
 * CompositeDisposable that every subscription joins; detachView disposes those subscriptions.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.math.BigDecimal;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.dao.BalanceDao;
import ph.com.talribex.globeathome.dao.ContentActivateDao;
import ph.com.talribex.globeathome.dao.ContentPurchaseDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AddonPurchaseRequest;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.BalanceResponse;
import ph.com.talribex.globeathome.http.model.ContentActivateRequest;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeRequest;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class KnowMorePresenter implements MvpPresenter<KnowMoreView> {

    private KnowMoreView view;
    private Context context;
    /**
     * Recreated on every attachView, because a disposed CompositeDisposable would dispose anything
     * added to it at once.
     */
    private CompositeDisposable compositeDisposable;

    public KnowMorePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(KnowMoreView view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // The null check covers a detach with no prior attach; the view reference itself is left
        // in place.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Behaves the same as detachView(); retainInstance is ignored.
     */
    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Nothing to release here; subscriptions are cleared in detachView.
     */
    @Override
    public void destroy() {

    }

    public void unsubscribeToContent(String accountNumber, ContentPartner partner) {

        ContentUnsubscribeRequest content = new ContentUnsubscribeRequest();
        content.setCustomerIdentifier(accountNumber);
        content.setPartnerId(partner.getPartnerId());

        // The partner object is captured in the lambda so the success callback can report which
        // partner was unsubscribed.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().unsubscribeToContent(context, content)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(contentUnsubscribeResponse -> handleUnsubscribeResponse(partner, contentUnsubscribeResponse), throwable -> handleUnsubscribeError(throwable)));
    }

    private void handleUnsubscribeResponse(ContentPartner contentPartner, ContentUnsubscribeResponse contentUnsubscribeResponse) throws Exception {

        view.onSuccessUnsubcribeToContent(contentUnsubscribeResponse, contentPartner);

    }

    private void handleUnsubscribeError(Throwable throwable) throws Exception {

        view.onFailedUnsubscribeToContent(throwable);

    }

    public void activateContent(String accountNumber, String partnerId) {

        ContentActivateRequest content = new ContentActivateRequest();
        content.setCustomerIdentifier(accountNumber);
        content.setPartnerId(partnerId);

        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().activateContent(context, content)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(contentActivateResponse -> handleActivateResponse(accountNumber, contentActivateResponse), throwable -> handleActivateError(throwable)));
    }

    /**
     * The activation result is saved for the account before the view is told, so a view reading
     * ContentActivateDao in its callback sees the new data.
     */
    private void handleActivateResponse(String accountNumber, ContentActivateResponse contentActivateResponse) throws Exception {

        ContentActivateDao contentActivateDao = ContentActivateDao.createContentActivateDaoInstance();
        contentActivateDao.saveActivateData(accountNumber, contentActivateResponse.getResult());

        view.onSuccessActivateContent(contentActivateResponse);

    }

    private void handleActivateError(Throwable throwable) throws Exception {

        view.onFailedActivateContent(throwable);

    }

    public void purchaseContent(String accountNumber, String partnerId) {

        AddonPurchaseRequest addonPurchaseRequest = new AddonPurchaseRequest();
        addonPurchaseRequest.setCustomerIdentifier(accountNumber);
        addonPurchaseRequest.setPartnerId(partnerId);

        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().purchaseContent(context, addonPurchaseRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(addonPurchaseResponse -> handlePurchaseResponse(accountNumber, addonPurchaseResponse), throwable -> handlePurchaseError(throwable)));
    }

    /**
     * Mirrors activation: the purchase result is stored under the account number first, then the
     * view is notified.
     */
    private void handlePurchaseResponse(String accountNumber, AddonPurchaseResponse addonPurchaseResponse) throws Exception {

        ContentPurchaseDao contentPurchaseDao = ContentPurchaseDao.createContentPurchaseDaoInstance();
        contentPurchaseDao.savePurchaseData(accountNumber, addonPurchaseResponse.getResult());

        view.onSuccessPurchaseAddon(addonPurchaseResponse);

    }

    private void handlePurchaseError(Throwable throwable) throws Exception {

        view.onFailedPurchaseAddon(throwable);

    }

    /**
     * amountNeeded is a decimal string; the fetched balance is compared against it in
     * handleBalanceResponse.
     */
    public void checkBalanceEligibility(String accountNumber, String accountType, String amountNeeded) {

        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getBalance(context, accountNumber, accountType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(balanceResponse -> handleBalanceResponse(amountNeeded, balanceResponse), throwable -> handleBalanceError(throwable)));

    }

    private void handleBalanceResponse(String amountNeeded, BalanceResponse balanceResponse) throws Exception {

        BalanceDao balanceDao = BalanceDao.createBalanceDaoInstance();
        // The balance is cached under the logged-in user's id, not under the accountNumber passed
        // to checkBalanceEligibility.
        balanceDao.saveBalance(LoginStatePrefs.getCurrentUserId(), balanceResponse.getBalance());

        // Success needs a non-empty amountNeeded and a balance at least that large; an empty
        // amount takes the failure branch even though the balance was fetched and saved. Example:
        // a balance of 150.00 and amountNeeded "99" give compareTo 1, so onSuccessRefreshBalance;
        // amountNeeded "200" gives -1, so onFailedRefreshBalance.
        if (!ValidationUtils.isEmpty(amountNeeded)
                && hasEnoughBalance(balanceResponse.getBalance().getBigDecimalAmount(), new BigDecimal(amountNeeded))) {
            view.onSuccessRefreshBalance();

        } else {

            view.onFailedRefreshBalance();
        }

    }

    /**
     * A failed fetch and an insufficient balance reach the view through the same
     * onFailedRefreshBalance callback, so the view cannot tell them apart.
     */
    private void handleBalanceError(Throwable throwable) throws Exception {

        view.onFailedRefreshBalance();

    }

    /**
     * compareTo ignores scale, so 99 and 99.00 count as equal and pass the check.
     */
    private boolean hasEnoughBalance(BigDecimal availableBalance, BigDecimal amountNeeded) {
        return availableBalance.compareTo(amountNeeded) >= 0;
    }

}
