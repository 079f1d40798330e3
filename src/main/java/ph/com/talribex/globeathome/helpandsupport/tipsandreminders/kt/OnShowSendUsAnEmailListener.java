/*
 * Answers a help-and-support tap by checking whether the email-complaint feature is under
 * maintenance for the current user's account type, then loading the complaint subjects and
 * reporting each outcome to a callback. The click handler looks up the stored account, picks a
 * prepaid or postpaid feature code and requests the maintenance check on an IO thread, delivering
 * results on the main thread. If the check returns a message, the prepaid path fetches and caches
 * prepaid details before requesting subjects, while the postpaid path requests subjects directly.
 * Every subscription goes into one shared CompositeDisposable, so disposing it cancels the whole
 * chain.
 */
package ph.com.talribex.globeathome.helpandsupport.tipsandreminders.kt;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnInAppFaqClickListener;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.EmailComplaintApiService;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectData;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectError;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectResponse;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

/**
 * Click handler that runs the maintenance-check-then-subjects request chain and turns each result
 * into one call on the response listener.
 */
public final class OnShowSendUsAnEmailListener implements OnInAppFaqClickListener {

    /**
     * Owned by the caller; holds the outer maintenance subscription and the nested subject
     * subscription, so disposing it stops callbacks from reaching a closed screen.
     */
    final CompositeDisposable compositeDisposable;
    final Context context;
    /**
     * Receives every UI outcome: progress, maintenance result, invalid-to-send message, error
     * dialog or the subject list.
     */
    final OnShowSendUsAnEmailResponseListener onShowSendUsAnEmailResponseListener;

    /**
     * Each argument is checked with a Kotlin intrinsic, so passing null throws immediately instead
     * of failing later inside a network callback.
     */
    public OnShowSendUsAnEmailListener(Context context, CompositeDisposable compositeDisposable, OnShowSendUsAnEmailResponseListener onShowSendUsAnEmailResponseListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        Intrinsics.checkParameterIsNotNull(onShowSendUsAnEmailResponseListener, "onShowSendUsAnEmailResponseListener");
        this.context = context;
        this.compositeDisposable = compositeDisposable;
        this.onShowSendUsAnEmailResponseListener = onShowSendUsAnEmailResponseListener;
    }

    /**
     * Shows the ripple progress first, then builds a request and its success and failure handlers
     * for one account type and subscribes once at the end.
     */
    @Override // ph.com.talribex.globeathome.helpandsupport.inappfaq.OnInAppFaqClickListener
    public void onInAppFaqClick() {
        this.onShowSendUsAnEmailResponseListener.onShowRippleProgressDialog();
        // The account is read from the local store by the logged-in user id; no network call is
        // made for it.
        Account account = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId());
        // Wrapped in a reference holder so the anonymous handlers can read it after the postpaid
        // branch reassigns it to its own code.
        Ref.ObjectRef code = new Ref.ObjectRef();
        code.element = "HELP_SUPP_PREPAID";
        // If the lookup returned null this throws right here, after the progress dialog is already
        // shown and before any request starts.
        Intrinsics.checkExpressionValueIsNotNull(account, "account");
        CompositeDisposable compositeDisposable;
        Observable<MaintenanceResponse> httpRequest;
        Consumer<MaintenanceResponse> httpOnSuccess;
        Consumer<Throwable> httpOnFailure;

        // The comparison is null-safe: a null or any other account type takes the postpaid branch.
        if (Intrinsics.areEqual(account.getAccountType(), "PREPAID")) {
            compositeDisposable = this.compositeDisposable;
            // The prepaid feature code is sent, and the response is handed to the main thread so
            // the listener calls can touch the UI.
            httpRequest = AccountApiService.createAccountApiServiceInstance().checkFeatureMaintenance(context, (String) code.element)
                    .subscribeOn(io())
                    .observeOn(mainThread());

            httpOnSuccess = new Consumer<MaintenanceResponse>() {
                @Override
                public final void accept(MaintenanceResponse maintenanceResponse) {
                    Intrinsics.checkParameterIsNotNull(maintenanceResponse, "<name for destructuring parameter 0>");
                    MaintenanceData data = maintenanceResponse.component1();
                    // A null data object or an empty message reports the maintenance result with
                    // the code and stops; only a non-empty message goes on to load subjects.
                    if (data == null || ValidationUtils.isEmpty(data.getMessage())) {
                        onShowSendUsAnEmailResponseListener.onSuccessMaintenanceCheck(data, (String) code.element);
                        return;
                    }
                    // Cache the prepaid details, then load the email complaint subjects
                    compositeDisposable.add(EmailComplaintApiService.Factory.create(context, LoginStatePrefs.getCurrentUserId()).getPrepaidDetails(LoginStatePrefs.getCurrentUserId()).doOnNext(new Consumer<Response<PrepaidDetails>>() {
                        @Override
                        public final void accept(Response<PrepaidDetails> response) {
                            Intrinsics.checkParameterIsNotNull(response, "it");
                            // The serialized results are written before the flatMap runs, so the
                            // cache is in place by the time the subject request starts; a
                            // prepaid-details failure skips the subject request and reaches the
                            // error consumer.
                            GlobeAtHomeBasePreferences.write("prepaid_details", new Gson().toJson(response.getResults()));
                        }
                    }).flatMap(new Function<Response<PrepaidDetails>, Observable<FormSubjectResponse>>() {
                        @Override // io.reactivex.functions.Function
                        public Observable<FormSubjectResponse> apply(Response<PrepaidDetails> response) {
                            Intrinsics.checkParameterIsNotNull(response, "it");
                            EmailComplaintApiService.Factory factory = EmailComplaintApiService.Factory;
                            Context context = OnShowSendUsAnEmailListener.this.context;
                            String currentUserId = LoginStatePrefs.getCurrentUserId();
                            Intrinsics.checkExpressionValueIsNotNull(currentUserId, "LoginStatePrefs.getCurrentUserId()");
                            EmailComplaintApiService service = factory.create(context, currentUserId);
                            Intrinsics.checkExpressionValueIsNotNull(account, "account");
                            String accountType = account.getAccountType();
                            Intrinsics.checkExpressionValueIsNotNull(accountType, "account.accountType");
                            // In this branch the account type is "PREPAID", so prepaid subjects
                            // are requested for the email-complaints form.
                            return service.getFormSubjects(accountType, "EMAIL_COMPLAINTS").subscribeOn(io());
                        }
                    }).subscribeOn(io()).observeOn(mainThread()).subscribe(new Consumer<FormSubjectResponse>() {
                        @Override
                        public final void accept(FormSubjectResponse formSubjectResponse) {
                            Intrinsics.checkParameterIsNotNull(formSubjectResponse, "it");
                            FormSubjectError error = formSubjectResponse.getError();
                            // A server error message takes priority over any results, so a
                            // response that has both shows the invalid-to-send message.
                            if ((error != null ? error.getMessage() : null) != null) {
                                onShowSendUsAnEmailResponseListener.onShowInvalidToSend(formSubjectResponse.getError().getMessage());
                            } else if (formSubjectResponse.getResults() == null || formSubjectResponse.getResults().isEmpty()) {
                                // A null or empty subject list is reported as a generic error,
                                // because the email page has nothing to offer.
                                onShowSendUsAnEmailResponseListener.onShowErrorDialog(new RuntimeException("THROW REQUEST ERROR"));
                            } else {
                                onShowSendUsAnEmailResponseListener.onShowSendUsAnEmailPage(formSubjectResponse.getResults());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable throwable) {
                            Intrinsics.checkParameterIsNotNull(throwable, "it");
                            // Network or parsing failures from either chained request end up here.
                            onShowSendUsAnEmailResponseListener.onShowErrorDialog(throwable);
                        }
                    }));
                }
            };
            httpOnFailure = new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    Intrinsics.checkParameterIsNotNull(throwable, "it");
                    // A failed maintenance check reports only the feature code; no subject request
                    // is made.
                    onShowSendUsAnEmailResponseListener.onFailMaintenanceCheck((String) code.element);
                }
            };
        } else {
            // Reassigned before the postpaid handlers and request are built, so they all use the
            // postpaid code.
            code.element = "HELP_SUPP_POSTPAID";
            compositeDisposable = this.compositeDisposable;
            httpRequest = AccountApiService.createAccountApiServiceInstance().checkFeatureMaintenance(context, (String) code.element)
                    .subscribeOn(io())
                    .observeOn(mainThread());

            httpOnSuccess = new Consumer<MaintenanceResponse>() {
                @Override
                public final void accept(MaintenanceResponse maintenanceResponse) {
                    Intrinsics.checkParameterIsNotNull(maintenanceResponse, "<name for destructuring parameter 0>");
                    MaintenanceData data = maintenanceResponse.component1();

                    if (data == null || ValidationUtils.isEmpty(data.getMessage())) {
                        onShowSendUsAnEmailResponseListener.onSuccessMaintenanceCheck(data, (String) code.element);
                        return;
                    }

                    // Postpaid skips the prepaid-details step and cache and asks for subjects
                    // using the stored account type as is, which may be something other than
                    // postpaid.
                    compositeDisposable.add(EmailComplaintApiService.Factory.create(context, LoginStatePrefs.getCurrentUserId()).getFormSubjects(account.getAccountType(), "EMAIL_COMPLAINTS").subscribeOn(io()).observeOn(mainThread()).subscribe(new Consumer<FormSubjectResponse>() {
                        @Override
                        public final void accept(FormSubjectResponse formSubjectResponse) {
                            Intrinsics.checkParameterIsNotNull(formSubjectResponse, "it");
                            FormSubjectError error = formSubjectResponse.getError();
                            // Same ordering as the prepaid path: server error message, then empty
                            // results, then the subject page.
                            if ((error != null ? error.getMessage() : null) != null) {
                                onShowSendUsAnEmailResponseListener.onShowInvalidToSend(formSubjectResponse.getError().getMessage());
                            } else if (formSubjectResponse.getResults() == null || formSubjectResponse.getResults().isEmpty()) {
                                onShowSendUsAnEmailResponseListener.onShowErrorDialog(new RuntimeException("THROW REQUEST ERROR"));
                            } else {
                                onShowSendUsAnEmailResponseListener.onShowSendUsAnEmailPage(formSubjectResponse.getResults());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable throwable) {
                            Intrinsics.checkParameterIsNotNull(throwable, "it");
                            onShowSendUsAnEmailResponseListener.onShowErrorDialog(throwable);
                        }
                    }));
                }
            };
            httpOnFailure = new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    Intrinsics.checkParameterIsNotNull(throwable, "it");
                    // The code here is the postpaid value, since the reassignment happened before
                    // this handler was created.
                    onShowSendUsAnEmailResponseListener.onFailMaintenanceCheck((String) code.element);
                }
            };
        }

        // Both branches fill the same three locals, so this single subscribe starts whichever
        // chain was chosen.
        compositeDisposable.add(httpRequest.subscribe(httpOnSuccess, httpOnFailure));
    }

    /**
     * Callbacks for the screen hosting this flow; the handler above calls them on the main thread.
     */
    public interface OnShowSendUsAnEmailResponseListener {

        /**
         * Static holder for a default body of the send-report method; it only null-checks title
         * and message and has no other effect.
         */
        public static final class DefaultImpls {
            public static void onShowSendReportDialog(OnShowSendUsAnEmailResponseListener listener, String title, String message) {
                Intrinsics.checkParameterIsNotNull(title, "title");
                Intrinsics.checkParameterIsNotNull(message, "message");
            }
        }

        /**
         * Called with the feature code when the maintenance request itself fails.
         */
        void onFailMaintenanceCheck(String code);

        void onShowErrorDialog(Throwable throwable);

        /**
         * Receives the error message the server returned alongside the form subjects.
         */
        void onShowInvalidToSend(String message);

        void onShowProgressDialog();

        /**
         * Called first on every click, before the account lookup.
         */
        void onShowRippleProgressDialog();

        void onShowSendReportDialog(String title, String message);

        void onShowSendUsAnEmailPage();

        /**
         * Receives a non-empty subject list for the email complaint page.
         */
        void onShowSendUsAnEmailPage(List<FormSubjectData> formSubjects);

        /**
         * Called with possibly null maintenance data when no maintenance message was found,
         * together with the code that was checked.
         */
        void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String code);
    }


}
