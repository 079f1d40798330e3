/*
 * Runs the welcome screen's network requests and stores each result before telling the view. Every
 * request comes from AccountApiService, is subscribed on the computation scheduler and is observed
 * on the main thread, so the WelcomeView callbacks run where the UI can be changed. Each
 * subscription goes into one CompositeDisposable, which detachView clears.
 */
package ph.com.talribex.globeathome.diy;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.model.DataUsageResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailsResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class WelcomePresenter implements MvpPresenter<WelcomeView> {
    /**
     * Passed to every API call and held for the presenter's whole life.
     */
    private Context context;
    private CompositeDisposable compositeDisposable;
    /**
     * Set by attachView and called from the success and failure consumers, so attachView must run
     * before any request starts.
     */
    private WelcomeView view;

    public WelcomePresenter(Context context) {
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Saves the promo detail under the id passed in, which WelcomeActivity sets to the current
     * user id, and then hands it to the view. A failure skips the save and goes to
     * onFailPlanDetails.
     */
    public void getPromoDetails(final String landlineAccntNum) {
        compositeDisposable.add(AccountApiService
                .createAccountApiServiceInstance()
                .getPromoDetails(context, landlineAccntNum)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromoDetailsResponse>() {
                    @Override
                    public void accept(PromoDetailsResponse promoDetailsResponse) throws Exception {
                        PromoDetailsDao.createPromoDetailsDaoInstance().savePromoDetails(landlineAccntNum, promoDetailsResponse.getPromoDetail());
                        view.onSuccessPlanDetails(promoDetailsResponse.getPromoDetail());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.onFailPlanDetails(e);
                    }
                })
        );
    }

    /**
     * Saves the results under the current user id, not under landlineNum, and records the
     * response's meta date as the user's server time before notifying the view.
     */
    public void getAccountDetails(final String landlineNum) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getAccountDetails(
                context,
                landlineNum
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountDetailsResponse>() {
                    @Override
                    public void accept(AccountDetailsResponse accountDetailsResponse) throws Exception {
                        AccountDetailsDao.createAccountDetailsDaoInstance()
                                .saveAccountDetails(
                                        LoginStatePrefs.getCurrentUserId(),
                                        accountDetailsResponse.getResults()
                                );

                        // Runs before the view callback, so the server time is already set when
                        // the view starts the promo request.
                        LoginStatePrefs.setServerTime(LoginStatePrefs.getCurrentUserId(), accountDetailsResponse.getMeta().getDate());

                        view.onSuccessAccountDetails(accountDetailsResponse.getResults());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onFailAccountDetails(throwable);
                    }
                }));
    }

    // Account details are loaded next whether or not the data usage request succeeds
    public void getDataUsage(final String subId) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getDataUsage(context, subId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataUsageResponse>() {
                    @Override
                    public void accept(DataUsageResponse dataUsageResponse) throws Exception {

                        DataUsageDao.createDataUsageDaoInstance().saveDataUsageResult(
                                LoginStatePrefs.getCurrentUserId(),
                                dataUsageResponse.getResults()
                        );

                        getAccountDetails(LoginStatePrefs.getCurrentUserId());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error itself is dropped; the view never sees a data usage failure,
                        // only the later account or promo outcome.
                        getAccountDetails(LoginStatePrefs.getCurrentUserId());
                    }
                }));
    }

    @Override
    public void attachView(WelcomeView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            // clear disposes the pending requests but leaves the container usable, so new requests
            // can be added after another attachView.
            compositeDisposable.clear();
        }
    }

    /**
     * Ignores retainInstance and always clears the pending requests.
     */
    public void detachView(boolean retainInstance) {
        detachView();
    }

    @Override
    public void destroy() {
    }
}
