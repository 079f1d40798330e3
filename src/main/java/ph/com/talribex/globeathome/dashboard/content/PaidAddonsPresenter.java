/*
 * Loads paid add-ons and the account balance through AccountApiService, doing the work on the
 * computation scheduler and delivering results on the main thread. Each success is saved through a
 * DAO before the view is told, and each failure is reported to the view. The subscriptions are
 * collected in a CompositeDisposable that attachView creates, so the request methods need
 * attachView first. A detachView call disposes them, so a later request before the next attachView
 * is cancelled as soon as it is added.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.math.BigDecimal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.dao.BalanceDao;
import ph.com.talribex.globeathome.dao.PaidAddonsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.BalanceResponse;
import ph.com.talribex.globeathome.http.model.PaidAddonsResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PaidAddonsPresenter implements MvpPresenter<PaidAddonsView> {
    private PaidAddonsView view;
    private CompositeDisposable compositeDisposable;
    /**
     * Passed to every AccountApiService call.
     */
    private Context context;

    public PaidAddonsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(PaidAddonsView view) {
        this.view = view;
        // A fresh container is needed on each attach because a disposed CompositeDisposable cannot
        // be reused.
        compositeDisposable = new CompositeDisposable();
    }

    public void getPaidAddons(final String accountNumber) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getPaidAddons(context, accountNumber).subscribeOn(
                Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(paidAddonsResponse -> handlePaidAddonsResponse(accountNumber, paidAddonsResponse),
                this::handlePaidAddonsError));

    }

    public void checkBalanceEligibility(String accountNumber, String accountType, String price) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getBalance(context, accountNumber, accountType).subscribeOn(
                Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(accountBalanceResponse -> handleBalanceUpdate(price, accountBalanceResponse),
                this::handleBalanceError));
    }

    private void handleBalanceUpdate(String addonsPrice, BalanceResponse accountBalanceResponse) throws Exception {
        // The fetched balance is saved before the comparison, so it is stored even when the check
        // fails.
        BalanceDao.createBalanceDaoInstance().saveBalance(LoginStatePrefs.getCurrentUserId(), accountBalanceResponse.getBalance());
        // An empty price fails at once. A non-numeric price makes the BigDecimal constructor
        // throw, and RxJava routes that to handleBalanceError, which also reports failure. For
        // example, a balance of 100.00 passes for price "99" and fails for "100.01".
        if (!ValidationUtils.isEmpty(addonsPrice) && hasEnoughBalance(accountBalanceResponse.getBalance().getBigDecimalAmount(), new BigDecimal(addonsPrice))) {
            view.onSuccessRefreshBalance();
        } else {
            view.onFailedRefreshBalance();
        }
    }

    private boolean hasEnoughBalance(BigDecimal balance, BigDecimal bigDecimalAmount) {
        // compareTo ignores scale, so 100.0 against 100.00 counts as equal, and equal means the
        // balance is enough.
        return balance.compareTo(bigDecimalAmount) >= 0;
    }

    private void handlePaidAddonsResponse(String accountNumber, PaidAddonsResponse paidAddonsResponse) throws Exception {
        // If saving throws, RxJava sends the error to handlePaidAddonsError, and the view gets a
        // failure instead of the response.
        PaidAddonsDao.createPaidAddonsDaoInstance().savePaidAddons(accountNumber, paidAddonsResponse.getResults());
        view.onSuccessGetPaidAddons(paidAddonsResponse);
    }

    private void handlePaidAddonsError(Throwable throwable) throws Exception {
        view.onFailedGetPaidAddons(throwable);
    }

    private void handleBalanceError(Throwable throwable) throws Exception {
        view.onFailedRefreshBalance();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView(boolean retainInstance) {
        // The null check covers a detach that happens before any attachView.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
