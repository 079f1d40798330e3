/*
 * Loads account details for the DIY skip path and reports the outcome to the attached view.
 * getAccountDetails runs the API call on a computation thread and delivers on the main thread. On
 * success it stores the results and the server date under the current user id, then calls
 * onSuccessAccountDetails; any error goes to onFailedAccountDetails. Each subscription is added to
 * compositeDisposable, so detaching cancels a pending request.
 */
package ph.com.talribex.globeathome.login;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CustomizeProfilePresenter implements MvpPresenter<CustomizeProfileView> {

    private Context context;
    private CustomizeProfileView view;
    private CompositeDisposable compositeDisposable;

    public CustomizeProfilePresenter(Context context) {
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(CustomizeProfileView view) {
        // The view must be attached before a result arrives; detaching does not null it.
        this.view = view;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            // clear disposes the current subscriptions but keeps the composite usable for later
            // calls.
            compositeDisposable.clear();
        }
    }

    /**
     * retainInstance is ignored; the effect is the same as the no-argument detach.
     */
    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void getAccountDetails(String accountNumber) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getAccountDetails(context, accountNumber)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountDetailsResponse>() {
                    @Override
                    public void accept(AccountDetailsResponse accountDetailsResponse) throws Exception {
                        // Storing happens before the view is notified, so the details are saved
                        // when WelcomeActivity opens.
                        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsResponse.getResults());
                        //save server time
                        LoginStatePrefs.setServerTime(LoginStatePrefs.getCurrentUserId(), accountDetailsResponse.getMeta().getDate());
                        view.onSuccessAccountDetails(accountDetailsResponse.getResults());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onFailedAccountDetails(throwable);
                    }
                }));
    }
}
