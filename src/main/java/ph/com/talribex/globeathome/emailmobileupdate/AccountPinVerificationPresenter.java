/*
 * Runs the one-time-code flows used to change an account's email address or mobile number, and
 * reports every outcome to an attached AccountPinVerificationView. Each public method builds an
 * RxJava chain on a new AccountPinVerificationService instance, adds the subscription to the
 * shared CompositeDisposable, and routes success and error to view callbacks. Error handlers read
 * the HTTP error body as JSON into BaseResponse and switch on its error code to pick a callback.
 * Any failure to read or parse that body falls back to a generic failure callback. Two
 * verification methods chain a second request after a successful code check, then store the
 * changed contact detail locally: one in the cached KYC row, the other as JSON in preferences.
 * attachView must run before any result arrives, because every callback dereferences view without
 * a null check.
 */
package ph.com.talribex.globeathome.emailmobileupdate;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidAccountUpdateResponse;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetailsUpdateRequest;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidSendOtpResponse;
import ph.com.talribex.globeathome.http.AccountPinVerificationService;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.kyc.repository.model.KycModel;
import ph.com.talribex.globeathome.kyc.repository.model.KycModel_Table;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

import retrofit2.HttpException;

public class AccountPinVerificationPresenter implements MvpPresenter<AccountPinVerificationView> {
    private static final String PREPAID_DETAILS = "prepaid_details";
    /**
     * Error codes read from the HTTP error body and matched in the switch statements below; 902,
     * 551 and 553 are matched as bare literals.
     */
    private static final int MAX_REQUEST = 900;
    private static final int ALREADY_VERIFIED = 901;
    private static final int MAX_ATTEMPT = 903;
    private static final int INVALID_CODE = 904;
    /**
     * Used by updateAccountWithOtp and accountSendOtp; the other request methods take their own
     * Context argument and pass that one instead.
     */
    private final Context context;

    private AccountPinVerificationView view;
    /**
     * Holds every subscription the request methods create. clear() disposes them but leaves the
     * container usable, so requests started after a detach are still tracked.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Gson gson = new Gson();

    public AccountPinVerificationPresenter(Context context) {
        this.context = context;
    }

    /**
     * Callbacks from all chains go to this reference, so it must be set before the first request
     * completes.
     */
    @Override
    public void attachView(AccountPinVerificationView view) {
        this.view = view;
    }

    /**
     * Disposing pending chains stops their callbacks from reaching the view after detach; the view
     * reference itself is kept.
     */
    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void detachView(boolean initCompositeDisposable) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Subscribes on the io scheduler and observes on the Android main thread, so
     * handlePrepaidOtpSuccess and handleRequestOtpError run on the UI thread.
     */
    public void requestOtp(Context context, String customerID, String mobileNumber, final String emailAddress) {
        compositeDisposable.add(AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                .requestOtp(context, customerID, mobileNumber, emailAddress)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::handlePrepaidOtpSuccess, this::handleRequestOtpError)
        );
    }

    /**
     * Hands the view only the results part of the response wrapper.
     */
    private void handlePrepaidOtpSuccess(Response<PrepaidSendOtpResponse> response) throws Exception {
        view.onSuccessPrepaidOtp(response.getResults());

        Log.d("PREPAID_VERIFICATION", "ERROR");
    }

    // Maps the error code in the HTTP error body to the matching view callback
    private void handleRequestOtpError(Throwable throwable) throws Exception {
        // The cast, response(), errorBody(), the JSON parse and getError() can each throw: a
        // non-HTTP failure gives a ClassCastException, and a missing body or error field gives a
        // NullPointerException. The catch sends all of these to onFailUpdateAccountWithOtp with
        // the original throwable.
        try {
            String errorBodyString = ((HttpException) throwable).response().errorBody().string();
            BaseResponse errorResponse = new Gson().fromJson(errorBodyString, BaseResponse.class);

            int errorCode = errorResponse.getError().getCode();

            // Example: an error body whose code is 903 calls onMaxAttempt, and an unlisted code
            // such as 500 reaches the default branch. handleVerifyOtpWithoutSavingError,
            // handleVerifyOtpAtlasError and handleVerifyOtpError hold the same mapping as separate
            // copies, so a change here does not reach them.
            switch (errorCode) {
                case MAX_REQUEST:
                    view.onMaxRequest();

                    break;
                case ALREADY_VERIFIED:
                    view.onAccountAlreadyVerified();

                    break;
                case 902:
                    view.onExpiredOtp();

                    break;
                case MAX_ATTEMPT:
                    view.onMaxAttempt();

                    break;
                case INVALID_CODE:
                    view.onInvalidUpdateAccountWithOtp();

                    break;
                default:
                    view.onFailUpdateAccountWithOtp(throwable);

                    break;
            }
        } catch (Exception exception) {
            view.onFailUpdateAccountWithOtp(throwable);
        }
    }

    /**
     * No subscribeOn or observeOn is applied, so the view callbacks run on whatever thread the
     * service's Observable emits on. This method uses the presenter's own context field.
     */
    public void updateAccountWithOtp(String customerId, String mobileNumber, String otp, String account) {
        compositeDisposable.add(AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                .updateAccountWithOtp(context, customerId, mobileNumber, otp, account)
                .doOnNext(new io.reactivex.functions.Consumer<AccountUpdateResponse>() {
                    @Override
                    public void accept(AccountUpdateResponse updateResponse) throws Exception {

                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<AccountUpdateResponse>() {
                            @Override
                            public void accept(AccountUpdateResponse updateResponse) throws Exception {
                                view.onSuccessUpdateAccountWithOtp(updateResponse);
                            }
                        },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // This mapping differs from handleRequestOtpError. MAX_ATTEMPT
                                // opens the exhaust screen with the server's message and lockout
                                // duration, and 551 and 553 get their own callbacks. MAX_REQUEST
                                // is not listed, so a 900 falls to onFailUpdateAccountWithOtp.
                                try {
                                    String errorBodyString = ((HttpException) throwable).response().errorBody().string();
                                    BaseResponse errorResponse = new Gson().fromJson(errorBodyString, BaseResponse.class);

                                    int errorCode = errorResponse.getError().getCode();

                                    switch (errorCode) {
                                        case ALREADY_VERIFIED:
                                            view.onAccountAlreadyVerified();

                                            break;
                                        case 902:
                                            view.onExpiredOtp();

                                            break;
                                        case MAX_ATTEMPT:
                                            // Message and lockout duration are passed to the view
                                            // exactly as the error body holds them.
                                            view.goToExhaustVerification(errorResponse.getError().getMessage(), errorResponse.getError().getLockoutDuration());

                                            break;
                                        case 551:
                                            view.goToExhaustVerificationAll(errorResponse.getError().getMessage());

                                            break;
                                        case 553:
                                            // Like MAX_ATTEMPT, this carries the server message
                                            // and lockout duration.
                                            view.onMaxDailyTriesReached(errorResponse.getError().getMessage(), errorResponse.getError().getLockoutDuration());

                                            break;
                                        case INVALID_CODE:
                                            view.onInvalidUpdateAccountWithOtp();

                                            break;
                                        default:
                                            view.onFailUpdateAccountWithOtp(throwable);

                                            break;
                                    }
                                } catch (Exception e) {
                                    view.onFailUpdateAccountWithOtp(throwable);
                                }
                            }
                        }));
    }

    /**
     * Verifies the code against the account and reference number, then sends a status update for
     * the changed detail, and finally stores the new value in the local KYC row. The verifyOtp
     * result only triggers the second request; its content is not read.
     */
    public void verifyOtpAtlas(
            Context context,
            String customerID,
            String account,
            String referenceNumber,
            String emailAddress,
            String mobileNumber,
            String otp
    ) {
        compositeDisposable.add(AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                .verifyOtp(context, customerID, account, referenceNumber, otp)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<Response<PrepaidAccountUpdateResponse>, io.reactivex.ObservableSource<Response<String>>>() {
                    @Override
                    public io.reactivex.ObservableSource<Response<String>> apply(Response<PrepaidAccountUpdateResponse> prepaidDetails) throws Exception {
                        PrepaidDetailsUpdateRequest prepaidDetailsUpdateRequest;

                        // A non-null emailAddress selects an email update even when mobileNumber
                        // is also set. The request then carries the email with the fifth
                        // constructor argument true; otherwise it carries the mobile number with
                        // the sixth argument true.
                        if (emailAddress != null) {
                            prepaidDetailsUpdateRequest = new PrepaidDetailsUpdateRequest(
                                    customerID,
                                    referenceNumber,
                                    emailAddress,
                                    null,
                                    true,
                                    null,
                                    null);
                        } else {
                            prepaidDetailsUpdateRequest = new PrepaidDetailsUpdateRequest(
                                    customerID,
                                    referenceNumber,
                                    null,
                                    mobileNumber,
                                    null,
                                    true,
                                    null
                            );
                        }

                        // The Response<String> from this second call becomes the item that
                        // updateKycModel receives.
                        return AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                                .updatePrepaidDetailsStatus(context, prepaidDetailsUpdateRequest);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> updateKycModel(emailAddress, mobileNumber, response), throwable -> handleVerifyOtpAtlasError(throwable)));
    }

    public void verifyOtp(
            Context context,
            String customerId,
            String referenceNumber,
            String otp,
            String emailAddress,
            String mobileNumber
    ) {
        // Verifies the code without an account argument, then calls updatePrepaidAccount with both
        // email and mobile values. savePrepaidDetails receives the result and stores the change in
        // preferences instead of the KYC table. An error from either request ends in
        // handleVerifyOtpError.
        compositeDisposable.add(AccountPinVerificationService.createAccountPinVerificationServiceInstance()
        .verifyOtp(
                        context,
                        customerId,
                        referenceNumber,
                        otp
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(
                        response -> AccountPinVerificationService.createAccountPinVerificationServiceInstance().updatePrepaidAccount(
                                context,
                                customerId,
                                emailAddress,
                                mobileNumber))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> savePrepaidDetails(emailAddress, customerId, mobileNumber, response),
                        throwable -> handleVerifyOtpError(throwable)));
    }


    /**
     * Makes only the verification call with no follow-up request and no local write, so success
     * just tells the view the code was accepted.
     */
    public void verifyOtpWithoutSavingPrepaidDetails(Context context,
                                                     String customerId,
                                                     String referenceNumber,
                                                     String otp,
                                                     String emailAddress,
                                                     String mobileNumber) {
        compositeDisposable.add(AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                .verifyOtp(context, customerId, referenceNumber, otp)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> handleOtpOnlySuccess(response),
                        throwable -> handleVerifyOtpWithoutSavingError(throwable)));
    }

    /**
     * The response body is not inspected; any successful emission counts as success.
     */
    private void handleOtpOnlySuccess(Response<?> response) throws Exception {
        view.onSuccessOtpOnly();
    }

    /**
     * Same code-to-callback mapping and fallback as handleRequestOtpError.
     */
    private void handleVerifyOtpWithoutSavingError(Throwable throwable) throws Exception {
        try {
            String errorBodyString = ((HttpException) throwable).response().errorBody().string();
            BaseResponse errorResponse = new Gson().fromJson(errorBodyString, BaseResponse.class);

            int errorCode = errorResponse.getError().getCode();

            switch (errorCode) {
                case MAX_REQUEST:
                    view.onMaxRequest();

                    break;
                case ALREADY_VERIFIED:
                    view.onAccountAlreadyVerified();

                    break;
                case 902:
                    view.onExpiredOtp();

                    break;
                case MAX_ATTEMPT:
                    view.onMaxAttempt();

                    break;
                case INVALID_CODE:
                    view.onInvalidUpdateAccountWithOtp();

                    break;
                default:
                    view.onFailUpdateAccountWithOtp(throwable);

                    break;
            }
        } catch (Exception exception) {
            view.onFailUpdateAccountWithOtp(throwable);
        }
    }

    /**
     * Receives errors from both the verification and the status-update request, and also
     * exceptions thrown inside updateKycModel. RxJava's lambda subscriber turns an exception
     * thrown in onNext into an onError call.
     */
    private void handleVerifyOtpAtlasError(Throwable throwable) throws Exception {
        try {
            String errorBodyString = ((HttpException) throwable).response().errorBody().string();
            BaseResponse errorResponse = new Gson().fromJson(errorBodyString, BaseResponse.class);

            int errorCode = errorResponse.getError().getCode();

            switch (errorCode) {
                case MAX_REQUEST:
                    view.onMaxRequest();

                    break;
                case ALREADY_VERIFIED:
                    view.onAccountAlreadyVerified();

                    break;
                case 902:
                    view.onExpiredOtp();

                    break;
                case MAX_ATTEMPT:
                    view.onMaxAttempt();

                    break;
                case INVALID_CODE:
                    view.onInvalidUpdateAccountWithOtp();

                    break;
                default:
                    view.onFailUpdateAccountWithOtp(throwable);

                    break;
            }
        } catch (Exception exception) {
            view.onFailUpdateAccountWithOtp(throwable);
        }
    }

    /**
     * Receives errors from verification, from updatePrepaidAccount, or thrown inside
     * savePrepaidDetails. Its mapping is the same as handleRequestOtpError.
     */
    private void handleVerifyOtpError(Throwable throwable) throws Exception {
        try {
            String errorBodyString = ((HttpException) throwable).response().errorBody().string();
            BaseResponse errorResponse = new Gson().fromJson(errorBodyString, BaseResponse.class);

            int errorCode = errorResponse.getError().getCode();

            switch (errorCode) {
                case MAX_REQUEST:
                    view.onMaxRequest();

                    break;
                case ALREADY_VERIFIED:
                    view.onAccountAlreadyVerified();

                    break;
                case 902:
                    view.onExpiredOtp();

                    break;
                case MAX_ATTEMPT:
                    view.onMaxAttempt();

                    break;
                case INVALID_CODE:
                    view.onInvalidUpdateAccountWithOtp();

                    break;
                default:
                    view.onFailUpdateAccountWithOtp(throwable);

                    break;
            }
        } catch (Exception exception) {
            view.onFailUpdateAccountWithOtp(throwable);
        }
    }

    // Stores the verified email or mobile number in the locally cached KYC record
    private void updateKycModel(String emailAddress, String mobileNumber, Response<String> response) throws Exception {
        KycModel kycModel;
        // Chosen by the same null test as the request built in verifyOtpAtlas, so the label
        // matches the field that was sent. The label is also what the view receives.
        String typeOfUpdate = emailAddress != null ? "EMAIL" : "MOBILE";

        // Takes the first cached row for the logged-in user. If there is none, get(0) throws
        // IndexOutOfBoundsException; that reaches handleVerifyOtpAtlasError, whose failed
        // HttpException cast ends in onFailUpdateAccountWithOtp.
        KycModel oldKycModel = SQLite.select().from(KycModel.class)
                .where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId()))
                .queryList()
                .get(0);

        if (typeOfUpdate.equals("EMAIL")) {
            // Builds a new model that copies the old row's id and its other fields, replaces the
            // email, locks it from editing and marks it OTP-verified. Any field not set here keeps
            // the value a new KycModel starts with.
            kycModel = new KycModel();
            kycModel.setId(oldKycModel.getId());
            kycModel.setCustomerId(LoginStatePrefs.getCurrentUserId());
            kycModel.setDob(oldKycModel.getDob());
            kycModel.setEmail(emailAddress);
            kycModel.setMobile(oldKycModel.getMobile());
            kycModel.setEmailEditable(false);
            kycModel.setMobileEditable(oldKycModel.isMobileEditable());
            kycModel.setEmailOtpVerified(true);
            kycModel.setMobileOtpVerified(oldKycModel.isMobileOtpVerified());
            kycModel.setFirstName(oldKycModel.getFirstName());
            kycModel.setLastName(oldKycModel.getLastName());
            kycModel.save();
        } else {
            // Mirror of the email branch: the mobile number is replaced, locked and marked
            // verified, and the email state is copied unchanged.
            kycModel = new KycModel();
            kycModel.setId(oldKycModel.getId());
            kycModel.setCustomerId(LoginStatePrefs.getCurrentUserId());
            kycModel.setDob(oldKycModel.getDob());
            kycModel.setEmail(oldKycModel.getEmail());
            kycModel.setMobile(mobileNumber);
            kycModel.setEmailEditable(oldKycModel.isEmailEditable());
            kycModel.setMobileEditable(false);
            kycModel.setEmailOtpVerified(oldKycModel.isEmailOtpVerified());
            kycModel.setMobileOtpVerified(true);
            kycModel.setFirstName(oldKycModel.getFirstName());
            kycModel.setLastName(oldKycModel.getLastName());
            kycModel.save();
        }

        // Called only after save() returns, so the view is notified once the local row holds the
        // new value.
        view.onSuccessUpdatePrepaidAccountWithOtp(typeOfUpdate);
    }

    private void savePrepaidDetails(String emailAddress, String customerId, String mobileNumber, Response<String> response) throws Exception {
        String typeOfUpdate;
        PrepaidDetails prepaidDetails;

        Log.d("PREPAID_VERIFICATION", "ERROR");

        // Reads the cached prepaid details, stored as one JSON string under the prepaid_details
        // key.
        String prepaidDetailsJSON = GlobeAtHomeBasePreferences.readString(PREPAID_DETAILS);

        typeOfUpdate = emailAddress != null ? "EMAIL" : "MOBILE";

        // Three cases. With no stored string, a new PrepaidDetails with id 0 takes both passed
        // values. Stored text that Gson parses to null (an empty string, for example) gets the
        // same fresh object. Otherwise only one field changes: for example, stored email A and
        // mobile B with emailAddress C gives email C and mobile B.
        if (prepaidDetailsJSON != null) {
            prepaidDetails = new Gson().fromJson(prepaidDetailsJSON, PrepaidDetails.class);

            if (prepaidDetails == null) {
                prepaidDetails = new PrepaidDetails(
                        0,
                        customerId,
                        emailAddress,
                        mobileNumber,
                        null,
                        null,
                        null
                );
            }

            // Like typeOfUpdate, a non-null email wins, so mobileNumber is ignored whenever an
            // email is given.
            if (emailAddress != null) {
                prepaidDetails.setEmail_address(emailAddress);
            } else {
                prepaidDetails.setMobile_number(mobileNumber);
            }

            prepaidDetailsJSON = new Gson().toJson(prepaidDetails);
        } else {
            prepaidDetails = new PrepaidDetails(
                    0,
                    customerId,
                    emailAddress,
                    mobileNumber,
                    null,
                    null,
                    null
            );

            prepaidDetailsJSON = new Gson().toJson(prepaidDetails);
        }

        // The value is overwritten on every success, including when no string was stored before.
        GlobeAtHomeBasePreferences.write(PREPAID_DETAILS, prepaidDetailsJSON);

        // The response is not read; the view gets only the EMAIL or MOBILE label.
        view.onSuccessUpdatePrepaidAccountWithOtp(typeOfUpdate);
    }

    /**
     * Subscribes on the computation scheduler and observes on the main thread, so both view
     * callbacks run on the UI thread. isRequest is forwarded to the service unchanged.
     */
    public void accountSendOtp(String customerId,
                               String username,
                               String mobileNumber,
                               boolean isRequest) {
        compositeDisposable.add(AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                .accountSendOtp(context, customerId, username, mobileNumber, isRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnNext(new io.reactivex.functions.Consumer<AccountSendOtpResponse>() {
                    @Override
                    public void accept(AccountSendOtpResponse response) throws Exception {

                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<AccountSendOtpResponse>() {
                            @Override
                            public void accept(AccountSendOtpResponse response) throws Exception {
                                view.onSuccessOtp(response);
                            }
                        },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures here go to onFailOtp, not onFailUpdateAccountWithOtp.
                                // INVALID_CODE is not matched, so a 904 also reaches onFailOtp, as
                                // does any error whose body cannot be read or parsed.
                                try {
                                    String errorBodyString = ((HttpException) throwable).response().errorBody().string();
                                    BaseResponse errorResponse = new Gson().fromJson(errorBodyString, BaseResponse.class);

                                    int errorCode = errorResponse.getError().getCode();

                                    switch (errorCode) {
                                        case MAX_REQUEST:
                                            // Unlike the other handlers, MAX_REQUEST here opens
                                            // the resend-exhaust screen and passes on the server's
                                            // message and lockout duration.
                                            view.goToExhaustResendOtp(errorResponse.getError().getMessage(), errorResponse.getError().getLockoutDuration());

                                            break;
                                        case ALREADY_VERIFIED:
                                            view.onAccountAlreadyVerified();

                                            break;
                                        case 902:
                                            view.onExpiredOtp();

                                            break;
                                        case MAX_ATTEMPT:
                                            view.goToExhaustVerification(errorResponse.getError().getMessage(), errorResponse.getError().getLockoutDuration());

                                            break;
                                        case 551:
                                            view.goToExhaustVerificationAll(errorResponse.getError().getMessage());

                                            break;
                                        default:
                                            view.onFailOtp(throwable);

                                            break;
                                    }
                                } catch (Exception exception) {
                                    view.onFailOtp(throwable);
                                }
                            }
                        }));
    }
}
