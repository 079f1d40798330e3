/*
 * Drives the in-app FAQ screen. getInAppFaqAndValidations picks which FAQ variant the view shows
 * from the stored account type and 5G flag. getPrepaidEmailComplaints runs the prepaid
 * email-complaint check and hands its outcome to the response listener. The listener callbacks
 * implemented here pass each call on to the attached view. attachView must run before either
 * public action, because it creates the subscription container and sets the view that both actions
 * use.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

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

public class InAppFaqPresenter implements MvpPresenter<InAppFaqView>, OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener {

    private final Account account;
    private final AccountDetailsData accountDetails;

    /**
     * Created fresh in attachView. Only detachView(boolean) disposes it, so detachView() leaves a
     * running email check subscribed.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Null when the presenter was built by the two-argument constructor. getPrepaidEmailComplaints
     * and both result handlers dereference it and the listener below, so only the four-argument
     * path supports them.
     */
    private Context context;
    private InAppFaqView view;
    /**
     * Receives every outcome of the email-complaint check: page, report dialog or error dialog.
     */
    private OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener onShowSendUsAnEmailResponseListener;

    public InAppFaqPresenter(Account account, AccountDetailsData accountDetails) {
        this.accountDetails = accountDetails;
        this.account = account;
    }

    public InAppFaqPresenter(Account account, AccountDetailsData accountDetails
            , final OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener onShowSendUsAnEmailResponseListener,
                             Context context) {
        this.accountDetails = accountDetails;
        this.context = context;
        this.account = account;
        this.onShowSendUsAnEmailResponseListener = onShowSendUsAnEmailResponseListener;
    }

    /**
     * Empty results load the prepaid subjects and open the email page. Non-empty results show the
     * send-report dialog. The email-page path returns the result; the dialog path returns an
     * erroring Single, which the subscriber's error consumer handles.
     */
    private SingleSource<Object> handleEmailComplaintResult(EmailComplaintResult result) throws Exception {
        if (result.getResults().isEmpty()) {
            GetEmailComplaintSubjectsUseCase getEmailComplaintSubjectsUseCase = GetEmailComplaintSubjectsUseCase.Companion.create(context);
            getEmailComplaintSubjectsUseCase.getPrepaidSubjects();
            onShowSendUsAnEmailResponseListener.onShowSendUsAnEmailPage();
        } else {
            onShowSendUsAnEmailResponseListener.onShowSendReportDialog(context.getString(R.string.bts_send_report_spiel_title), context.getString(R.string.bts_send_report_spiel_sub));
            // The sentinel error reaches handleEmailComplaintError through the subscriber, so on
            // this path onShowErrorDialog is called after onShowSendReportDialog.
            return Single.error(new RuntimeException("UserUnableToSend"));
        }
        return Single.just(result);
    }

    /**
     * Leaves context and the response listener null. The resulting presenter can only choose the
     * FAQ variant and forward view callbacks.
     */
    public static InAppFaqPresenter createInstance() {
        // Both factories look up the account and its details synchronously on the calling thread,
        // each keyed by the current user id from LoginStatePrefs.
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());
        return new InAppFaqPresenter(account, accountDetails);
    }

    public static InAppFaqPresenter createInstance(Context context, OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener onShowSendUsAnEmailResponseListener) {
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());
        return new InAppFaqPresenter(account, accountDetails, onShowSendUsAnEmailResponseListener, context);
    }

    private void handleEmailComplaintError(Throwable throwable) throws Exception {
        onShowSendUsAnEmailResponseListener.onShowErrorDialog(throwable);
    }

    @Override
    public void attachView(InAppFaqView view) {
        // A new container is needed on each attach. RxJava's CompositeDisposable, once disposed,
        // immediately disposes anything added to it, so a reused one would cancel the next email
        // check.
        compositeDisposable = new CompositeDisposable();
        this.view = view;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * The boolean argument is not read. Unlike detachView(), this overload also cancels any
     * pending email check.
     */
    public void detachView(boolean isDoneOnResume) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        view = null;
    }


    public void getInAppFaqAndValidations() {
        // account must be non-null. A null account type fails both equals checks and falls to the
        // prepaid branch. is5G is read only for postpaid accounts. For example, POSTPAID with is5G
        // true shows the 5G FAQ, POSTPAID with is5G false shows the postpaid FAQ, and any other
        // type shows the prepaid FAQ.
        if ("POSTPAID".equals(account.getAccountType()) && accountDetails.is5G()) {
            view.onShow5GInAppFaq();
        } else if ("POSTPAID".equals(account.getAccountType())) {
            view.onShowPostpaidInAppFaq();
        } else {
            view.onShowPrepaidpaidInAppFaq();
        }
    }

    public void getPrepaidEmailComplaints() {
        // isUserValid yields an EmailComplaintResult. The observeOn before flatMapSingle makes
        // handleEmailComplaintResult, and the listener UI calls inside it, run on the main thread.
        // The success consumer does nothing because the handler has already acted. Errors from
        // isUserValid, and the sentinel error from the non-empty path, go to
        // handleEmailComplaintError.
        compositeDisposable.add(GetEmailComplaintSubjectsUseCase.Companion
                .create(context)
                .isUserValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle(result -> handleEmailComplaintResult(result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }
                        , throwable -> handleEmailComplaintError(throwable))
        );
    }

    /**
     * Each override below forwards unchanged to the view, so it requires an attached view.
     */
    @Override
    public void onFailMaintenanceCheck(String message) {
        view.onFailMaintenanceCheck(message);
    }

    @Override
    public void onShowErrorDialog(Throwable throwable) {
        view.onShowErrorDialog(throwable);
    }

    @Override
    public void onShowInvalidToSend(String message) {
        view.onShowInvalidToSend(message);
    }

    @Override
    public void onShowProgressDialog() {
        view.onShowProgressDialog();
    }

    @Override
    public void onShowRippleProgressDialog() {
        view.onShowRippleProgressDialog();
    }

    @Override
    public void onShowSendReportDialog(String title, String message) {
        view.onShowSendReportDialog(title, message);
    }

    @Override
    public void onShowSendUsAnEmailPage() {
        view.onShowSendUsAnEmailPage();
    }

    /**
     * The subject list is dropped; the view receives the same no-argument call as the overload
     * above.
     */
    @Override
    public void onShowSendUsAnEmailPage(List<FormSubjectData> list) {
        view.onShowSendUsAnEmailPage();
    }

    @Override
    public void onSuccessMaintenanceCheck(MaintenanceData data, String context) {
        view.onSuccessMaintenanceCheck(data, context);
    }
}
