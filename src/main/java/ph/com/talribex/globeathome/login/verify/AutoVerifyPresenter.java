/*
 * Runs the OTP login verification flows and reports their outcome to an attached AutoVerifyView.
 * The longer flows chain network calls in a fixed order: check the OTP against its notification
 * reference, verify it again with the reference the server returned, store encrypted developer and
 * client IDs for the customer, fetch an access token, optionally save KYC details, register the
 * device, and provision the free 10GB offer. Every subscription goes into one CompositeDisposable,
 * which detachView clears. Callbacks use view directly, so attachView must run before any result
 * arrives. The flags isLogged and hasSavedDetails record how far a flow got, so its error handler
 * can blame either the OTP step or the offer step.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.constants.AnalyticsModemType;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.VerifyOtpData;
import ph.com.talribex.globeathome.http.model.VerifyOtpResponse;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;
import ph.com.talribex.globeathome.kyc.KycUtils;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.login.model.NotificationVerifyResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.AndroidCipherUtils;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

import retrofit2.HttpException;

public class AutoVerifyPresenter implements MvpPresenter<AutoVerifyView> {
    private AutoVerifyView view;
    /**
     * Holds every request subscription started here. Clearing it disposes pending chains, which
     * also runs their doOnDispose resets.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Used for string resources and the device ID, and passed to the API services and the cipher
     * helper.
     */
    private final Context context;
    /**
     * Set to true partway through the KYC flow and read by its error handler. Each call of that
     * flow sets it back to false when it starts.
     */
    private boolean hasSavedDetails = false;
    /**
     * Same role as hasSavedDetails, for the flow without KYC details. Each call of that flow sets
     * it back to false when it starts.
     */
    private boolean isLogged = false;

    public AutoVerifyPresenter(Context context) {
        compositeDisposable = new CompositeDisposable();
        this.context = context;
    }


    /**
     * Only stores the view. No callback checks it for null, so it must be attached before any
     * request completes.
     */
    @Override
    public void attachView(AutoVerifyView view) {
        this.view = view;
    }

    /**
     * Clears rather than disposes the container, so the presenter can still start new requests
     * afterwards. The view reference is kept.
     */
    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Behaves the same as detachView(); isRetainable is ignored.
     */
    public void detachView(boolean isRetainable) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Branches on the provision result code. "202" goes to onSuccessQueueFree10GB with no prefs
     * written. Any other code, for example "200", marks the offer both fresh and availed for this
     * customer before reporting success.
     */
    private void handleProvisionResponse(String customerID, ProvisionResponse response) throws Exception {

        // getCode() is compared against the constant, so a null code throws here instead of taking
        // the else branch. Inside the subscribe callback, RxJava routes that exception to the
        // error consumer.
        if (response.getResults().getCode().equals("202")) {
            view.onSuccessQueueFree10GB(response);
        } else {
            // Both flags are written before the view is told, so anything started from
            // onSuccessGetFree10GB already sees them.
            LoginStatePrefs.setFree10GbFresh(customerID, true);
            LoginStatePrefs.setFree10GbAvailed(customerID, true);
            view.onSuccessGetFree10GB(response);
        }
    }

    /**
     * Every failure, HTTP or not, goes to onFailGetFree10GB. Unlike the verify flows, the error
     * body is not read.
     */
    private void handleProvisionError(Throwable throwable) throws Exception {
        view.onFailGetFree10GB(throwable);
    }

    /**
     * Provisions the free 10GB offer on its own. The request runs on the computation scheduler,
     * results come back on the main thread, and the outcome goes through handleProvisionResponse
     * with the same "202" rule as the last step of the verify flows.
     */
    public void free10GB(String customerID) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .provision(context, customerID, context.getString(R.string.free10gb_provision_code), AppUtils.getDeviceID(context))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handleProvisionResponse(customerID, response);
                }, throwable -> {
                    handleProvisionError(throwable);
                }));
    }

    /**
     * Marks the shared intermediary data as verified and persists it. Every verify flow calls it
     * with true as soon as the OTP check emits, before the IDs are stored.
     */
    public void saveAccount(boolean isVerified) {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        intermediaryData.setVerified(isVerified);
        intermediaryData.save();
    }

    /**
     * Single-call variant. It verifies once, passing the fixed text "referenceId" and isBackup
     * false, stores the IDs, and hands the raw response to onSuccessVerifyOtp(VerifyOtpResponse).
     * It sets no schedulers, so its callbacks run on whatever thread the service emits on.
     */
    public void verifyOtp(String cusId, String msisdn, String otp, String campaign) {
        compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .verifyOtp(cusId, msisdn, otp, campaign, null, AppUtils.getDeviceID(context), "referenceId", false)
                .doOnNext(new Consumer<VerifyOtpResponse>() {
                    @Override
                    public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                        // Stored IDs are keyed by customer ID. Setting done-register-device to
                        // false leaves the device marked unregistered, and nothing in this flow
                        // sets it back to true.
                        saveAccount(true);
                        // Both IDs are encrypted together, and only the encrypted values returned
                        // in VerifyOtpData are written to UserPrefs.
                        VerifyOtpData data = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                        UserPrefs.setDevIdByCustomerID(cusId, data.getDeveloperID());
                        UserPrefs.setClientIdByCustomerID(cusId, data.getClientID());
                        UserPrefs.setDoneRegisterDevice(cusId, false);
                    }
                })
                .subscribe(new Consumer<VerifyOtpResponse>() {
                    @Override
                    public void accept(VerifyOtpResponse data) throws Exception {
                        view.onSuccessVerifyOtp(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error body can only be read from an HttpException. Any other
                        // throwable, or a missing body, fails the cast or the read and lands in
                        // the catch. Both paths end in onFailVerifyOtp.
                        try {
                            String errorLog = ((HttpException) throwable).response().errorBody().string();
                            BaseResponse baseResponse = new Gson().fromJson(errorLog, BaseResponse.class);
                            view.onFailVerifyOtp(throwable);
                        } catch (Exception ex) {
                            view.onFailVerifyOtp(throwable);
                        }
                    }
                }));

    }

    /**
     * Full flow without KYC details. It runs verification, token, device registration and
     * provisioning in sequence, and stops at the first failing call.
     */
    public void verifyOtp(String cusId, String msisdn, String otp, String campaign, String referenceId) {
        isLogged = false;
        compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .verifyOtp(cusId, otp, referenceId)
                .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                    @Override
                    public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                        // The second verification uses the reference ID returned by the first
                        // call. The referenceId argument only feeds the first call.
                        return VerifyApiService.createVerifyApiServiceInstance()
                                .verifyOtp(cusId, msisdn, otp, campaign, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), false);
                    }
                })
                .doOnNext(new Consumer<VerifyOtpResponse>() {
                    @Override
                    public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                        saveAccount(true);
                        VerifyOtpData data = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                        UserPrefs.setDevIdByCustomerID(cusId, data.getDeveloperID());
                        UserPrefs.setClientIdByCustomerID(cusId, data.getClientID());
                        UserPrefs.setDoneRegisterDevice(cusId, false);
                        // Set last, after the IDs are stored, so a failure while encrypting or
                        // saving them still counts as an OTP failure.
                        isLogged = true;
                    }
                })
                .flatMap(new Function<VerifyOtpResponse, ObservableSource<AccessTokenResponse>>() {
                    @Override
                    public ObservableSource<AccessTokenResponse> apply(VerifyOtpResponse verifyOtpResponse) throws Exception {
                        // Chained after the IDs are saved, so no token is requested unless
                        // verification succeeded.
                        return VerifyApiService.createVerifyApiServiceInstance().getAccessToken(context, cusId);
                    }
                })
                .flatMap(new Function<AccessTokenResponse, ObservableSource<RegisterDeviceResponse>>() {
                    @Override
                    public ObservableSource<RegisterDeviceResponse> apply(AccessTokenResponse baseResponse) throws Exception {
                        // Static flag on AuthenticationInterceptor, shared by every request that
                        // goes through it. It is set right before device registration and cleared
                        // on success, on error and on disposal, so a disposed chain does not leave
                        // it set.
                        AuthenticationInterceptor.isNominationToken = true;
                        return VerifyApiService.createVerifyApiServiceInstance()
                                .registerDevice(context, cusId, KycUtils.INSTANCE.getRegisterDevieDetails(context, cusId, AnalyticsModemType.getAnalyticsModemType(VerifPrefs.getModemType(cusId))));
                    }
                })
                .doOnNext(new Consumer<RegisterDeviceResponse>() {
                    @Override
                    public void accept(RegisterDeviceResponse baseResponse) throws Exception {
                        // Turns true only once registration emits. If the chain fails before this,
                        // the flag keeps the false written after verification.
                        UserPrefs.setDoneRegisterDevice(cusId, true);
                    }
                })
                .flatMap(new Function<RegisterDeviceResponse, ObservableSource<ProvisionResponse>>() {
                    @Override
                    public ObservableSource<ProvisionResponse> apply(RegisterDeviceResponse baseResponse) throws Exception {
                        return AccountApiService.createAccountApiServiceInstance()
                                .provision(context, cusId, context.getString(R.string.free10gb_provision_code), AppUtils.getDeviceID(context));
                    }
                })
                .doOnDispose(() -> AuthenticationInterceptor.isNominationToken = false)
                .subscribe(new Consumer<ProvisionResponse>() {
                    @Override
                    public void accept(ProvisionResponse provisionResponse) throws Exception {
                        AuthenticationInterceptor.isNominationToken = false;
                        // Applies the same rule as handleProvisionResponse: "202" reports the
                        // queued result without writing prefs, and any other code stores the fresh
                        // and availed flags first.
                        if (provisionResponse.getResults().getCode().equals("202")) {
                            view.onSuccessQueueFree10GB(provisionResponse);
                        } else {
                            LoginStatePrefs.setFree10GbFresh(cusId, true);
                            LoginStatePrefs.setFree10GbAvailed(cusId, true);
                            view.onSuccessGetFree10GB(provisionResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Trace: a wrong OTP rejected with an HTTP error before isLogged is set
                        // reports onFailVerifyOtp, while an HTTP 500 from provisioning after
                        // verification reports onFailGetFree10GB. A non-HTTP throwable, such as an
                        // IOException, fails the cast and reports onFailVerifyOtp whatever the
                        // progress.
                        try {
                            AuthenticationInterceptor.isNominationToken = false;
                            String errorLog = ((HttpException) throwable).response().errorBody().string();
                            BaseResponse baseResponse = new Gson().fromJson(errorLog, BaseResponse.class);
                            if (isLogged) {
                                view.onFailGetFree10GB(throwable);
                            } else {
                                view.onFailVerifyOtp(throwable);
                            }
                        } catch (Exception ex) {
                            view.onFailVerifyOtp(throwable);
                        }
                    }
                }));

    }

    /**
     * KYC variant of the flow above. It saves the KYC request after the access token and before
     * device registration, and splits failures on hasSavedDetails instead of isLogged.
     */
    public void verifyOtp(String cusId, String msisdn, String otp, String campaign, String referenceId ,KycDetailsRequest request) {
        hasSavedDetails = false;
        compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .verifyOtp(cusId, otp, referenceId)
                .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                    @Override
                    public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                        return VerifyApiService.createVerifyApiServiceInstance()
                                .verifyOtp(cusId, msisdn, otp, campaign, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), false);
                    }
                })
                .doOnNext(new Consumer<VerifyOtpResponse>() {
                    @Override
                    public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                        saveAccount(true);
                        VerifyOtpData data = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                        UserPrefs.setDevIdByCustomerID(cusId, data.getDeveloperID());
                        UserPrefs.setClientIdByCustomerID(cusId, data.getClientID());
                        UserPrefs.setDoneRegisterDevice(cusId, false);
                    }
                })
                .flatMap(new Function<VerifyOtpResponse, ObservableSource<AccessTokenResponse>>() {
                    @Override
                    public ObservableSource<AccessTokenResponse> apply(VerifyOtpResponse verifyOtpResponse) throws Exception {
                        return VerifyApiService.createVerifyApiServiceInstance().getAccessToken(context, cusId);
                    }
                })
                .flatMap(new Function<AccessTokenResponse, ObservableSource<Response<String>>>() {
                    @Override
                    public ObservableSource<Response<String>> apply(AccessTokenResponse baseResponse) throws Exception {
                        // Set before saveDetails here, so the flag covers both the details save
                        // and device registration.
                        AuthenticationInterceptor.isNominationToken = true;
                        return VerifyApiService.createVerifyApiServiceInstance()
                                .saveDetails(context, request);
                    }
                })
                .doOnNext(new Consumer<Response<String>>() {
                    @Override
                    public void accept(Response<String> stringResponse) throws Exception {
                        // Unlike isLogged, this turns true only after the details are saved. An
                        // HTTP failure of the access token call therefore reports onFailVerifyOtp
                        // in this flow, where the flow without KYC would report onFailGetFree10GB.
                        hasSavedDetails = true;
                    }
                })
                .flatMap(new Function<Response<String>, ObservableSource<RegisterDeviceResponse>>() {
                    @Override
                    public ObservableSource<RegisterDeviceResponse> apply(Response stringResponse) throws Exception {
                        return VerifyApiService.createVerifyApiServiceInstance()
                                .registerDevice(context, cusId, KycUtils.INSTANCE.getRegisterDevieDetails(context, cusId, AnalyticsModemType.getAnalyticsModemType(VerifPrefs.getModemType(cusId))));
                    }
                })
                .doOnNext(new Consumer<RegisterDeviceResponse>() {
                    @Override
                    public void accept(RegisterDeviceResponse baseResponse) throws Exception {
                        UserPrefs.setDoneRegisterDevice(cusId, true);
                    }
                })
                .flatMap(new Function<RegisterDeviceResponse, ObservableSource<ProvisionResponse>>() {
                    @Override
                    public ObservableSource<ProvisionResponse> apply(RegisterDeviceResponse baseResponse) throws Exception {
                        return AccountApiService.createAccountApiServiceInstance()
                                .provision(context, cusId, context.getString(R.string.free10gb_provision_code), AppUtils.getDeviceID(context));
                    }
                })
                .doOnDispose(() -> AuthenticationInterceptor.isNominationToken = false)
                .subscribe(new Consumer<ProvisionResponse>() {
                    @Override
                    public void accept(ProvisionResponse provisionResponse) throws Exception {
                        AuthenticationInterceptor.isNominationToken = false;
                        if (provisionResponse.getResults().getCode().equals("202")) {
                            view.onSuccessQueueFree10GB(provisionResponse);
                        } else {
                            LoginStatePrefs.setFree10GbFresh(cusId, true);
                            LoginStatePrefs.setFree10GbAvailed(cusId, true);
                            view.onSuccessGetFree10GB(provisionResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        try {
                            AuthenticationInterceptor.isNominationToken = false;
                            String errorLog = ((HttpException) throwable).response().errorBody().string();
                            BaseResponse baseResponse = new Gson().fromJson(errorLog, BaseResponse.class);
                            if (hasSavedDetails) {
                                view.onFailGetFree10GB(throwable);
                            } else {
                                view.onFailVerifyOtp(throwable);
                            }
                        } catch (Exception ex) {
                            view.onFailVerifyOtp(throwable);
                        }
                    }
                }));

    }

    /**
     * Prepaid variant. It runs the same two-step verification and ID storage, but passes isBackup
     * to the second call and stops there, calling the no-argument onSuccessVerifyOtp. Every
     * failure reports onFailVerifyOtp.
     */
    public void verifyPrepaidOtp(String cusId, String msisdn, String otp, String campaign, String referenceId, boolean isBackup) {
        compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .verifyOtp(cusId, otp, referenceId)
                .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                    @Override
                    public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                        return VerifyApiService.createVerifyApiServiceInstance()
                                .verifyOtp(cusId, msisdn, otp, campaign, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), isBackup);
                    }
                })
                .doOnNext(new Consumer<VerifyOtpResponse>() {
                    @Override
                    public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                        saveAccount(true);
                        VerifyOtpData data = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                        UserPrefs.setDevIdByCustomerID(cusId, data.getDeveloperID());
                        UserPrefs.setClientIdByCustomerID(cusId, data.getClientID());
                        UserPrefs.setDoneRegisterDevice(cusId, false);
                    }
                })
                .subscribe(new Consumer<VerifyOtpResponse>() {
                    @Override
                    public void accept(VerifyOtpResponse provisionResponse) throws Exception {

                        view.onSuccessVerifyOtp();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        try {
                            AuthenticationInterceptor.isNominationToken = false;
                            String errorLog = ((HttpException) throwable).response().errorBody().string();
                            BaseResponse baseResponse = new Gson().fromJson(errorLog, BaseResponse.class);
                            view.onFailVerifyOtp(throwable);
                        } catch (Exception ex) {
                            view.onFailVerifyOtp(throwable);
                        }
                    }
                }));

    }
}
