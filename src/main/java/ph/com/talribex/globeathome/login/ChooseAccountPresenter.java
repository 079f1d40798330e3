/*
 * Does the account chooser's data and network work and reports each outcome to the attached
 * ChooseAccountView. verifyAccount and sendOtp subscribe to VerifyApiService calls and keep each
 * subscription in compositeDisposable, which either detachView overload clears. The view reference
 * is set only in attachView and never nulled, so every method here expects attachView to have run
 * first.
 */
package ph.com.talribex.globeathome.login;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class ChooseAccountPresenter implements MvpPresenter<ChooseAccountView> {

    private CompositeDisposable compositeDisposable;
    private ChooseAccountView view;

    /**
     * The context argument is not kept.
     */
    public ChooseAccountPresenter(Context context) {
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(ChooseAccountView baseAccountView) {
        view = baseAccountView;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        // clear disposes pending requests but leaves the container usable, so later verify or OTP
        // calls can still be added.
        if (compositeDisposable != null) compositeDisposable.clear();
    }

    public void displayUnverifiedUsers() {
        // Hands the view the postpaid accounts that AccountDao returns for false.
        view.displayUnverifiedUsers(AccountDao.getAllPostpaidUsers(false));
    }

    public void verifyAccount(final String mobile) {
        compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .verifyAccount(mobile)
                .subscribe(
                        new Consumer<VerifyAccountResponse>() {
                            @Override
                            public void accept(VerifyAccountResponse verifyAccountResponse) throws Exception {

                                view.onSuccessVerifyAccount(verifyAccountResponse);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.onFailVerifyAccount(throwable);
                            }
                        }
                ));
    }

    public void sendOtp(final String accntNumLandlineNum,
                        final boolean mobile,
                        final boolean landline,
                        final String deviceId) {
        // The API receives landline before mobile, the reverse of this method's parameter order.
        // So the activity's mobile false, landline true arrives as landline true, mobile false.
        compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance().sendOtp(accntNumLandlineNum,
                landline,
                mobile,
                deviceId,
                false)
                .subscribe(
                        new Consumer<SendOtpResponse>() {
                            @Override
                            public void accept(SendOtpResponse response) throws Exception {
                                // The token is saved under the given number before the view is
                                // told, and the view receives null instead of the response.
                                LoginStatePrefs.setTempToken(accntNumLandlineNum, response.getResults().getToken());
                                view.onSuccessOtp(null);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.onFailOtp();
                            }
                        }));


    }

    /**
     * Behaves exactly like detachView(), whatever retainInstance is.
     */
    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
