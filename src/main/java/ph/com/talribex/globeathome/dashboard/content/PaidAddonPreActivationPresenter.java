/*
 * Runs the add-on purchase for the pre-activation screen. It builds a request from the account
 * number and partner id, calls the account API on the computation scheduler, and delivers the
 * outcome to the attached view on the main thread. On success the result is saved through
 * ContentPurchaseDao before the view is notified. Subscriptions live in a CompositeDisposable that
 * is created in attachView and disposed in either detachView.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.dao.ContentPurchaseDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AddonPurchaseRequest;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;

public class PaidAddonPreActivationPresenter implements MvpPresenter<PaidAddonPreActivationView> {

    private Context context;
    private PaidAddonPreActivationView view;
    /**
     * Created only in attachView, so calling purchaseContent before attachView throws
     * NullPointerException.
     */
    private CompositeDisposable compositeDisposable;

    public PaidAddonPreActivationPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(PaidAddonPreActivationView view) {
        this.view = view;
        // A fresh composite is made on each attach because a disposed one immediately disposes
        // anything added to it.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        // Disposing cancels an in-flight purchase, so its callbacks no longer reach the view.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    /**
     * Same disposal as detachView(); the flag is ignored.
     */
    public void detachView(boolean forceDestroy) {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    public void purchaseContent(String accountNumber, String partnerId) {
        AddonPurchaseRequest request = new AddonPurchaseRequest();
        request.setCustomerIdentifier(accountNumber);
        request.setPartnerId(partnerId);

        // Callbacks are observed on the main thread so the view's dialog and navigation calls run
        // there.
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .purchaseContent(context, request)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> savePurchaseAndNotify(accountNumber, response), this::notifyPurchaseFailed)
        );
    }

    private void savePurchaseAndNotify(String accountNumber, AddonPurchaseResponse response) throws Exception {
        // Saved locally before the view is told, so the next screen opens after the save.
        ContentPurchaseDao.createContentPurchaseDaoInstance()
                .savePurchaseData(accountNumber, response.getResult());
        view.onSuccessPurchaseAddon(response);
    }

    private void notifyPurchaseFailed(Throwable throwable) throws Exception {
        view.onFailedPurchaseAddon(throwable);
    }
}
