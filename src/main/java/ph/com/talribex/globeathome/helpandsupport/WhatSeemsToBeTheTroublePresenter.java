/*
 * Presenter for the help-and-support trouble screen that asks the email-complaint use case whether
 * the current user may send an email complaint, then reports the outcome through a response
 * listener. Both factories load the account and account details for the user id stored in login
 * preferences. Only the four-argument constructor sets the context and listener that
 * getPrepaidEmailComplaints, handleEmailComplaintResult and handleError use. attachView must run
 * before getPrepaidEmailComplaints because it creates the disposable container that the
 * subscription is added to, and detachView disposes it. The presenter also implements the listener
 * interface itself: some callbacks are forwarded to the attached view and the rest do nothing.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.emailcomplaint.domain.usecase.GetEmailComplaintSubjectsUseCase;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.kt.OnShowSendUsAnEmailListener;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectData;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintResult;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class WhatSeemsToBeTheTroublePresenter implements MvpPresenter<WhatSeemsToBeTheTroubleView> , OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener{

    private final AccountDetailsData accountDetails;
    private final Account account;
    private WhatSeemsToBeTheTroubleView view;
    private CompositeDisposable compositeDisposable;
    /**
     * Receives the results of the validity check; it is null when the two-argument constructor was
     * used.
     */
    private OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener onShowSendUsAnEmailResponseListener;
    private Context context;

    /**
     * Leaves context and the listener null, so instances built here must not call
     * getPrepaidEmailComplaints, which dereferences both.
     */
    public WhatSeemsToBeTheTroublePresenter(Account account, AccountDetailsData accountDetails) {
        this.accountDetails = accountDetails;
        this.account = account;
    }

    public WhatSeemsToBeTheTroublePresenter(Account account, AccountDetailsData accountDetails,
                                            OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener onShowSendUsAnEmailResponseListener, Context context) {
        this.accountDetails = accountDetails;
        this.context = context;
        this.account = account;
        this.onShowSendUsAnEmailResponseListener = onShowSendUsAnEmailResponseListener;
    }

    /**
     * Flat-map step after the validity check. An empty result list opens the send-us-an-email
     * page and returns the result. Any other result shows the send-report dialog and returns an
     * error, which handleError receives.
     */
    private SingleSource<Object> handleEmailComplaintResult(EmailComplaintResult response) throws Exception {
        if(response.getResults().isEmpty()){
            GetEmailComplaintSubjectsUseCase.Companion.create(context).getPrepaidSubjects();
            this.onShowSendUsAnEmailResponseListener.onShowSendUsAnEmailPage();
        }else{
            this.onShowSendUsAnEmailResponseListener.onShowSendReportDialog(context.getString(R.string.bts_send_report_spiel_title),
                    context.getString(R.string.bts_send_report_spiel_sub));
            // The error reaches the subscriber's error consumer, which passes it to handleError
            // and so to onShowErrorDialog, meaning the listener gets the send-report dialog and
            // then the error dialog.
            return Single.error(new RuntimeException("UserUnableToSend"));
        }
        return Single.just(response);
    }

    public static WhatSeemsToBeTheTroublePresenter createInstance() {
        // Both lookups use the same user id from LoginStatePrefs, so account and details describe
        // one user.
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());

        return new WhatSeemsToBeTheTroublePresenter(account, accountDetails);
    }

    public static WhatSeemsToBeTheTroublePresenter createInstance(Context context,
                                                                  OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener onShowSendUsAnEmailResponseListener) {

        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());

        return new WhatSeemsToBeTheTroublePresenter(account, accountDetails, onShowSendUsAnEmailResponseListener, context);
    }

    @Override
    public void attachView(WhatSeemsToBeTheTroubleView view) {
        // A new container is made on each attach because the previous one was disposed on detach,
        // and a disposed CompositeDisposable immediately disposes anything added to it.
        compositeDisposable = new CompositeDisposable();
        this.view = view;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) compositeDisposable.dispose();

        this.view = null;
    }

    /**
     * Behaves the same as detachView whatever isConfigChange is, so nothing survives a
     * configuration change.
     */
    public void detachView(boolean isConfigChange){
        if(compositeDisposable != null) compositeDisposable.dispose();

        this.view = null;
    }

    private void handleError(Throwable throwable) throws Exception {
        this.onShowSendUsAnEmailResponseListener.onShowErrorDialog(throwable);
    }

    /**
     * The validity check runs on the io scheduler and its results are handled on the main thread,
     * where handleEmailComplaintResult calls the listener. Success values are ignored; upstream
     * failures and the UserUnableToSend error both go to handleError.
     */
    public void getPrepaidEmailComplaints(){
        compositeDisposable.add(GetEmailComplaintSubjectsUseCase.Companion
                .create(context)
                .isUserValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle(response -> this.handleEmailComplaintResult(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {}, (throwable) -> {this.handleError(throwable);}));
    }

    @Override
    public void onShowProgressDialog() {
        // Dereferences view, so this forwarding callback is only valid between attachView and
        // detachView; the same holds for the other forwarding callbacks below.
        view.onShowProgressDialog();
    }

    /**
     * The callbacks with empty bodies are deliberately left without any action on this presenter.
     */
    @Override
    public void onShowRippleProgressDialog() {}

    @Override
    public void onShowInvalidToSend(String message) {}

    @Override
    public void onShowSendReportDialog(String title, String subTitle) {view.onShowSendReportDialog(title, subTitle);}

    @Override
    public void onShowErrorDialog(Throwable throwable) {view.onShowErrorDialog(throwable);}

    @Override
    public void onShowSendUsAnEmailPage() {}

    @Override
    public void onShowSendUsAnEmailPage(List<FormSubjectData> subjects) {}

    @Override
    public void onSuccessMaintenanceCheck(MaintenanceData response, String token) {view.onSuccessMaintenanceCheck(response, token);}

    @Override
    public void onFailMaintenanceCheck(String errorMsg) {view.onFailMaintenanceCheck(errorMsg);}
}
