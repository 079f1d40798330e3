/*
 * Drives the OTP verification screen. It sends and checks one-time codes through VerifyApiService
 * and AccountApiService, stores the returned tokens and encrypted developer and client IDs in the
 * preference and IntermediaryData stores, and reports each outcome to the attached VerifyOtpView.
 * Each request method builds one RxJava chain and adds its Disposable to compositeDisposable.
 * Failures are mapped to view callbacks by parsing the HTTP error body into a BaseResponse and
 * testing its error code before its message. The KYC chains go through a pin check, the full
 * verify, an access token, and optionally saveDetails, then registerDevice and optionally
 * provision. They raise the static AuthenticationInterceptor.isNominationToken flag for the later
 * steps, and the per-instance fields hasSavedDetails and isLog record how far a chain got, so
 * attachView must run before any request.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.constants.AnalyticsModemType;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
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
import ph.com.talribex.globeathome.utils.SubscriptionUtils;

import retrofit2.HttpException;

/**
 * Implements Mosby's MvpPresenter, but it holds the view only as a plain field and keeps its own
 * list of subscriptions instead of using a base presenter class.
 */
public class VerifyOtpPresenter implements MvpPresenter<VerifyOtpView> {

    /**
     * Error codes compared with BaseResponse.getError().getCode() in the handlers that parse the
     * error body. Codes are tested before messages, so a body whose code equals INVALID_CODE
     * reaches onInvalidVerifyOtp whatever its message says.
     */
    private static final int MAX_REQUEST = 900;
    private static final int MAX_ATTEMPT = 903;
    /**
     * Tested only by the handlers that lead to onExpiredOtp: the six-argument verifyOtp,
     * verifyOtpAtlas, every verifyOtpKyc and verifyOtpKycWithoutProvision overload, and
     * verifyPrepaidOtp with origin. In sendOtp and the six-argument verifyPrepaidOtp this code
     * falls through to the message checks.
     */
    private static final int EXPIRED_OTP = 902;
    private static final int INVALID_CODE = 904;
    /**
     * Null until attachView runs, and no consumer checks it for null before calling, so a request
     * started before attachView fails inside its callback. detachView does not clear it.
     */
    private VerifyOtpView view;
    /**
     * Set only by the chains that post KYC details, once saveDetails has emitted. Their error
     * handlers use it to choose onErrorFree10gb over onFailVerifyOtp. Those chains reset it to
     * false at the start of each call.
     */
    private boolean hasSavedDetails = false;
    /**
     * Used only by the verifyOtpKyc and verifyOtpKycWithoutProvision overloads that take no
     * KycDetailsRequest. Each of them resets it to false at the start and sets it to true once the
     * verified credentials are stored. Their error handlers then pick onErrorFree10gb over
     * onFailVerifyOtp. Because it is an instance field, two such calls running at once share it.
     */
    private boolean isLog = false;
    /**
     * Holds every request started by this presenter. Either detachView clears it, so requests
     * started after a re-attach still deliver their callbacks.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Gson gson = new Gson();
    /**
     * Clears the interceptor's nomination flag when a chain that set it is disposed before its
     * success or error consumer ran.
     */
    private final Action resetNominationToken = new Action() {
        @Override
        public void run() throws Exception {
            AuthenticationInterceptor.isNominationToken = false;
        }
    };

    /**
     * Passed to the API services, to AndroidCipherUtils for encrypting IDs, to AppUtils for the
     * device ID, and used to read the free10gb_provision_code string resource. It is held for the
     * presenter's whole lifetime.
     */
    private final Context context;

    /**
     * Stores the context only. No request starts until a public request method is called.
     */
    public VerifyOtpPresenter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the view reference only. Subscriptions already in compositeDisposable keep running
     * and report to the new view.
     */
    @Override
    public void attachView(VerifyOtpView view) {
        this.view = view;
    }

    /**
     * Does nothing. Pending requests are cancelled only by calling either detachView.
     */
    @Override
    public void destroy() {
    }

    /**
     * Disposes all pending requests. The instance can still start new requests afterwards; see
     * compositeDisposable.
     */
    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Clears the pending requests exactly as detachView() does; the boolean argument is not read.
     */
    public void detachView(boolean ret) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Loads the shared IntermediaryData, sets its verified flag and persists it with save(). The
     * plain and prepaid verify paths pass true, and the KYC paths pass the caller's
     * isPairedAccount.
     */
    public void saveAccount(boolean isPairedAccount) {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        intermediaryData.setVerified(isPairedAccount);
        intermediaryData.save();
    }

    /**
     * Requests a new OTP for an account or landline number. The fifth API argument is false here,
     * while sendSilentOtp passes true. Any failure, HTTP or otherwise, ends in onFailOtp because
     * this overload does not read the error body.
     */
    public void sendOtp(final String accntNumLandlineNum, boolean isResend, boolean isFPAL, String accType) {
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .sendOtp(accntNumLandlineNum, isResend, isFPAL, accType, false)
                        .doOnNext(new Consumer<SendOtpResponse>() {
                            @Override
                            public void accept(SendOtpResponse sendOtpResponse) throws Exception {
                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                intermediaryData.setTempAccessToken(sendOtpResponse.getResults().getToken());
                                intermediaryData.setTempAccessTokenExpiresIn(sendOtpResponse.getResults().getExpiresIn());
                                // Records when the OTP was sent. The verify error handlers reset
                                // this to 0 when the server reports MAX_ATTEMPT or MAX_REQUEST.
                                intermediaryData.setOtpTimestamp(System.currentTimeMillis());
                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                            }
                        })
                        .subscribe(new Consumer<SendOtpResponse>() {
                            @Override
                            public void accept(SendOtpResponse sendOtpResponse) throws Exception {
                                // The temporary token is also stored in LoginStatePrefs, keyed by
                                // the number the OTP was sent to, so it can be looked up per
                                // account.
                                LoginStatePrefs.setTempToken(accntNumLandlineNum, sendOtpResponse.getResults().getToken());
                                view.onSuccessOtp(sendOtpResponse);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.onFailOtp();
                            }
                        })
        );
    }

    /**
     * Same success path as the four-argument overload, plus a dateTime sent with the request. Its
     * error handler tells the rate limits and invalid codes apart from other failures.
     */
    public void sendOtp(final String accntNumLandlineNum, boolean isResend, boolean isFPAL, String accType, final String dateTime) {
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .sendOtp(accntNumLandlineNum, isResend, isFPAL, accType, false, dateTime)

                        .doOnNext(new Consumer<SendOtpResponse>() {
                            @Override
                            public void accept(SendOtpResponse sendOtpResponse) throws Exception {
                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                intermediaryData.setTempAccessToken(sendOtpResponse.getResults().getToken());
                                intermediaryData.setTempAccessTokenExpiresIn(sendOtpResponse.getResults().getExpiresIn());
                                intermediaryData.setOtpTimestamp(System.currentTimeMillis());
                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                            }
                        })
                        .subscribe(new Consumer<SendOtpResponse>() {
                            @Override
                            public void accept(SendOtpResponse sendOtpResponse) throws Exception {
                                LoginStatePrefs.setTempToken(accntNumLandlineNum, sendOtpResponse.getResults().getToken());
                                view.onSuccessOtp(sendOtpResponse);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A throwable that is not an HttpException, such as a network
                                // IOException, makes this cast throw ClassCastException. The catch
                                // below turns that into onFailOtp. A missing error body or a null
                                // error object ends the same way.
                                try {
                                    String err = ((HttpException) throwable).response().errorBody().string();
                                    Gson gson = new Gson();
                                    BaseResponse baseResponse = gson.fromJson(err,BaseResponse.class);

                                    // Checks run in a fixed order: MAX_ATTEMPT, then MAX_REQUEST,
                                    // then INVALID_CODE, then the two messages. For example, a
                                    // body with an unknown code and the message "invalid code" in
                                    // any case reaches onInvalidVerifyOtp, and one with an unknown
                                    // code and any other message reaches onFailOtp.
                                    if (baseResponse.getError().getCode() == MAX_ATTEMPT) {

                                        view.onMaxAttempt(throwable);

                                    }else if (baseResponse.getError().getCode() == MAX_REQUEST) {

                                        view.onMaxRequest(throwable);

                                    }else if (baseResponse.getError().getCode() == INVALID_CODE) {

                                        view.onInvalidVerifyOtp();

                                    } else if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")){

                                        view.onInvalidVerifyOtp();

                                    } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")){

                                        view.onInvalidVerifyOtp();

                                    }else{
                                        view.onFailOtp();
                                    }

                                }catch (Exception e){
                                    view.onFailOtp();
                                }


                            }
                        })
        );
    }

    /**
     * Logs in without user input: it requests an OTP in silent mode with the device ID in the
     * account-type slot, then verifies at once with the returned token, an empty pin and the type
     * "MOBILE_NUMBER". The second request runs only if the first emits, and a failure in either
     * reaches the same error handler.
     */
    public void sendSilentOtp(final String accntNum) {

        //silent call
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .sendOtp(accntNum, false, true, AppUtils.getDeviceID(context.getApplicationContext()), true)
                        .flatMap(new Function<SendOtpResponse, ObservableSource<VerifyOtpResponse>>() {
                            @Override
                            public ObservableSource<VerifyOtpResponse> apply(SendOtpResponse sendOtpResponse) throws Exception {
                                // Stores the temporary token before the verify call starts, so it
                                // is kept even if verification then fails.
                                LoginStatePrefs.setTempToken(accntNum, sendOtpResponse.getResults().getToken());

                                // Passes an empty pin, a null fifth argument, an empty reference
                                // ID and false for isProspect. Only the token from the first
                                // response ties the two calls together.
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .verifyOtp(accntNum, sendOtpResponse.getResults().getToken(), "", "MOBILE_NUMBER", null, AppUtils.getDeviceID(context), "",false);
                            }
                        })
                        .subscribe(new Consumer<VerifyOtpResponse>() {
                                       @Override
                                       public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                           // The developer and client IDs are encrypted before
                                           // they reach UserPrefs, and both are keyed by the
                                           // account number this call was made for.
                                           VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                                           UserPrefs.setDevIdByCustomerID(accntNum, verifyOtpData.getDeveloperID());
                                           UserPrefs.setClientIdByCustomerID(accntNum, verifyOtpData.getClientID());
                                           // Marks device registration as not done for this
                                           // account. Only the provisioning KYC chains set it to
                                           // true, after registerDevice succeeds.
                                           UserPrefs.setDoneRegisterDevice(accntNum, false);

                                           view.onSuccessSilentLogin();

                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                        // A parsed body whose message is exactly "No user found"
                                        // (case-sensitive here, unlike the other handlers) reaches
                                        // onInvalidVerifyOtp, and any other parsed body reaches
                                        // onFailVerifyOtp. When parsing itself throws, for example
                                        // for a non-HTTP error, the view gets onFailSilentLogin.
                                        try {
                                            String err = ((HttpException)throwable).response().errorBody().string();
                                            Gson gson = new Gson();
                                            BaseResponse baseResponse = gson.fromJson(err,BaseResponse.class);

                                            if(baseResponse.getError().getMessage().equals("No user found")){
                                                view.onInvalidVerifyOtp();
                                            }else{
                                                view.onFailVerifyOtp(throwable);
                                            }
                                        }catch (Exception e){
                                            view.onFailSilentLogin(throwable);
                                        }
                                    }
                                })
        );
    }


    /**
     * Verifies in one call, with an empty reference ID and isProspect false. On success, doOnNext
     * marks the account as verified and stores the encrypted IDs before onSuccessVerifyOtp runs.
     */
    public void verifyOtp(final String customerID, String otpToken, String otpPin, String verifType) {
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .verifyOtp(customerID, otpToken, otpPin, verifType,null, AppUtils.getDeviceID(context),"",false)
                        .doOnNext(new Consumer<VerifyOtpResponse>() {
                            @Override
                            public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                // Runs first, so the verified flag is saved even if the encryption
                                // or preference writes that follow throw. A throw there sends the
                                // chain to the error handler instead of onSuccessVerifyOtp.
                                saveAccount(true);
                                VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                                UserPrefs.setDevIdByCustomerID(customerID, verifyOtpData.getDeveloperID());
                                UserPrefs.setClientIdByCustomerID(customerID, verifyOtpData.getClientID());
                                UserPrefs.setDoneRegisterDevice(customerID, false);
                            }
                        })
                        .subscribe(new Consumer<VerifyOtpResponse>() {
                                       @Override
                                       public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                           view.onSuccessVerifyOtp();
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                        // This handler looks only at messages, not codes. For
                                        // example, a body with the code INVALID_CODE but another
                                        // message reaches onFailVerifyOtp.
                                        try {
                                            String err = ((HttpException)throwable).response().errorBody().string();
                                            Gson gson = new Gson();
                                            BaseResponse baseResponse = gson.fromJson(err,BaseResponse.class);

                                            if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")){

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")){

                                                view.onInvalidVerifyOtp();

                                            }else{
                                                view.onFailVerifyOtp(throwable);

                                            }

                                        }catch (Exception e){
                                            view.onFailVerifyOtp(throwable);
                                        }

                                    }
                                })
        );
    }

    /**
     * Two-step verification: the three-argument verifyOtp checks the pin with the dateTime, and
     * its referenceId is passed to the full verify together with the device ID and isProspect.
     * Storing happens in the success consumer, so a throw there no longer reaches the error
     * handler as it would from doOnNext.
     */
    public void verifyOtp(final String customerID, String otpToken, String otpPin, String verifType, String dateTime,
                          boolean isProspect) {
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                .verifyOtp(customerID, otpPin, dateTime)
                .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                    @Override
                    public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                        // Runs only after the pin check emits. If the pin check fails, this
                        // request is never made and that error goes straight to the handler below.
                        return VerifyApiService.createVerifyApiServiceInstance()
                                .verifyOtp(customerID, otpToken, otpPin, verifType, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), isProspect);
                    }
                }).subscribe(new Consumer<VerifyOtpResponse>() {
                                 @Override
                                 public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                     saveAccount(true);
                                     VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                                     UserPrefs.setDevIdByCustomerID(customerID, verifyOtpData.getDeveloperID());
                                     UserPrefs.setClientIdByCustomerID(customerID, verifyOtpData.getClientID());
                                     UserPrefs.setDoneRegisterDevice(customerID, false);
                                     view.onSuccessVerifyOtp();
                                 }
                             },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        try {
                                            String err = ((HttpException) throwable).response().errorBody().string();
                                            Gson gson = new Gson();
                                            BaseResponse baseResponse = gson.fromJson(err, BaseResponse.class);

                                                // For both rate-limit codes the OTP send time is
                                                // reset to 0 and saved before the view is told, so
                                                // the stored timestamp no longer refers to the
                                                // blocked code.
                                                if (baseResponse.getError().getCode() == MAX_ATTEMPT) {
                                                    IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                    intermediaryData.setOtpTimestamp(0);
                                                    IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                    view.onMaxAttempt(throwable);

                                                }else if (baseResponse.getError().getCode() == MAX_REQUEST) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxRequest(throwable);

                                                }else if (baseResponse.getError().getCode() == INVALID_CODE) {

                                                view.onInvalidVerifyOtp();

                                                } else if (baseResponse.getError().getCode() == EXPIRED_OTP) {

                                                view.onExpiredOtp();

                                                } else if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")) {

                                                view.onInvalidVerifyOtp();

                                                } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")) {

                                                view.onInvalidVerifyOtp();

                                                } else {
                                                view.onFailVerifyOtp(throwable);
                                            }

                                        } catch (Exception e) {
                                            view.onFailVerifyOtp(throwable);
                                        }

                                    }
                                })
        );
    }

    /**
     * Runs only the pin check against the dateTime. On success it marks the account verified and
     * calls onSuccessVerifyOtp, but stores no developer or client IDs and requests no token. Its
     * error mapping matches the six-argument verifyOtp.
     */
    public void verifyOtpAtlas(final String customerID, String otpToken, String otpPin, String verifType, String dateTime,
                               boolean isProspect) {
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .verifyOtp(customerID, otpPin, dateTime)
                        .subscribe(new Consumer<NotificationVerifyResponse>() {
                                       @Override
                                       public void accept(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                                           saveAccount(true);
                                           view.onSuccessVerifyOtp();

                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        try {
                                            String err = ((HttpException) throwable).response().errorBody().string();
                                            Gson gson = new Gson();
                                            BaseResponse baseResponse = gson.fromJson(err, BaseResponse.class);

                                            if (baseResponse.getError().getCode() == MAX_ATTEMPT) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxAttempt(throwable);

                                            } else if (baseResponse.getError().getCode() == MAX_REQUEST) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxRequest(throwable);

                                            } else if (baseResponse.getError().getCode() == INVALID_CODE) {

                                                view.onInvalidVerifyOtp();
                                            } else if (baseResponse.getError().getCode() == EXPIRED_OTP) {

                                                view.onExpiredOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")) {

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")) {

                                                view.onInvalidVerifyOtp();

                                            } else {
                                                view.onFailVerifyOtp(throwable);
                                            }


                                        } catch (Exception e) {
                                            view.onFailVerifyOtp(throwable);
                                        }

                                    }
                                })
        );
    }

    /**
     * Full KYC flow with saved details: pin check, full verify and storing the credentials, access
     * token, saveDetails, registerDevice, then provisioning with the free10gb_provision_code
     * resource. Success ends in onSuccessFree10gb. hasSavedDetails is reset first so a previous
     * call's result cannot choose this call's error callback.
     */
    public void verifyOtpKyc(final String customerID, String otpToken, String otpPin, String verifType, String dateTime,
                             boolean isProspect, final KycDetailsRequest kycDetailsRequest, final boolean isPairedAccount) {
        hasSavedDetails = false;
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .verifyOtp(customerID, otpPin, dateTime)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                            @Override
                            public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .verifyOtp(customerID, otpToken, otpPin, verifType, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), isProspect);
                            }
                        })
                        .doOnNext(new Consumer<VerifyOtpResponse>() {
                            @Override
                            public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                // Saves the verified flag from isPairedAccount rather than true,
                                // so an unpaired KYC account stays unverified in IntermediaryData.
                                saveAccount(isPairedAccount);
                                VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                                UserPrefs.setDevIdByCustomerID(customerID, verifyOtpData.getDeveloperID());
                                UserPrefs.setClientIdByCustomerID(customerID, verifyOtpData.getClientID());
                                UserPrefs.setDoneRegisterDevice(customerID, false);
                            }
                        })
                        .flatMap(new Function<VerifyOtpResponse, ObservableSource<AccessTokenResponse>>() {
                            @Override
                            public ObservableSource<AccessTokenResponse> apply(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                // The token response is not read in this chain. Its emission only
                                // gates the next step, so saveDetails starts only after the token
                                // request succeeds.
                                return VerifyApiService.createVerifyApiServiceInstance().getAccessToken(context, customerID);
                            }
                        })
                        .flatMap(new Function<AccessTokenResponse, ObservableSource<Response<String>>>() {
                            @Override
                            public ObservableSource<Response<String>> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                                // A static flag on the shared interceptor, so it affects every
                                // request made while it is true, not just this chain's. The
                                // success and error consumers below set it back to false, and so
                                // does disposing the chain before it reaches either.
                                AuthenticationInterceptor.isNominationToken = true;
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .saveDetails(context, kycDetailsRequest);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Consumer<Response<String>>() {
                            @Override
                            public void accept(Response<String> stringResponse) throws Exception {
                                // Set only once saveDetails has emitted. For example, a failed
                                // registerDevice with an unlisted error code ends in
                                // onErrorFree10gb, while the same failure at getAccessToken ends
                                // in onFailVerifyOtp.
                                hasSavedDetails = true;
                            }
                        })
                        .flatMap(new Function<Response<String>, ObservableSource<RegisterDeviceResponse>>() {
                            @Override
                            public ObservableSource<RegisterDeviceResponse> apply(Response<String> versionResponse) throws Exception {
                                // The registration body comes from KycUtils, built from the
                                // context, the customer ID and the analytics modem type derived
                                // from the modem type stored in VerifPrefs for that customer.
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .registerDevice(context,
                                                customerID,
                                                KycUtils.INSTANCE.getRegisterDevieDetails(context,
                                                        customerID,
                                                        AnalyticsModemType.getAnalyticsModemType(
                                                                VerifPrefs.getModemType(customerID)
                                                        )));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<RegisterDeviceResponse, ObservableSource<ProvisionResponse>>() {
                            @Override
                            public ObservableSource<ProvisionResponse> apply(RegisterDeviceResponse registerDeviceResponse) throws Exception {
                                // Set before provision starts, so a failed provision still leaves
                                // the device marked as registered for this customer.
                                UserPrefs.setDoneRegisterDevice(customerID, true);
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .provision(context, customerID, context.getString(R.string.free10gb_provision_code), AppUtils.getDeviceID(context));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .doOnDispose(resetNominationToken)
                        .subscribe(new Consumer<ProvisionResponse>() {
                                       @Override
                                       public void accept(ProvisionResponse provisionResponse) throws Exception {
                                           // Clears the interceptor flag before the view callback,
                                           // so requests the view makes in response go out without
                                           // it.
                                           AuthenticationInterceptor.isNominationToken = false;
                                           view.onSuccessFree10gb(provisionResponse);
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        try {
                                            // First statement in the try, so the flag is cleared
                                            // even when the cast or parsing below throws.
                                            AuthenticationInterceptor.isNominationToken = false;
                                            String err = ((HttpException) throwable).response().errorBody().string();
                                            Gson gson = new Gson();
                                            BaseResponse baseResponse = gson.fromJson(err, BaseResponse.class);

                                            if (baseResponse.getError().getCode() == MAX_ATTEMPT) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxAttempt(throwable);

                                            } else if (baseResponse.getError().getCode() == MAX_REQUEST) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxRequest(throwable);

                                            } else if (baseResponse.getError().getCode() == INVALID_CODE) {

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getCode() == EXPIRED_OTP) {

                                                view.onExpiredOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")) {

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")) {

                                                view.onInvalidVerifyOtp();

                                            } else {
                                                // Only unlisted errors reach this point.
                                                // hasSavedDetails then decides whether the user
                                                // already passed verification (onErrorFree10gb) or
                                                // not (onFailVerifyOtp).
                                                if (hasSavedDetails) {
                                                        view.onErrorFree10gb();
                                                }else {
                                                    view.onFailVerifyOtp(throwable);
                                                }
                                            }

                                        } catch (Exception e) {
                                            // Parsing failures, such as a non-HTTP error, use the
                                            // same split. For example, a timeout during provision
                                            // reaches onErrorFree10gb.
                                            if (hasSavedDetails){
                                                view.onErrorFree10gb();
                                            } else {
                                                view.onFailVerifyOtp(throwable);
                                            }
                                        }

                                    }
                                })
        );
    }

    /**
     * Same flow as the other verifyOtpKyc overload but without saveDetails: pin check, full
     * verify, token, registerDevice, then provision. isLog, not hasSavedDetails, chooses the error
     * callback, and it becomes true as soon as the credentials are stored rather than after
     * details are saved.
     */
    public void verifyOtpKyc(final String customerID, String otpToken, String otpPin, String verifType, String dateTime,
                             boolean isProspect, final boolean isPairedAccount) {
        isLog = false;
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .verifyOtp(customerID, otpPin, dateTime)
                        .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                            @Override
                            public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .verifyOtp(customerID, otpToken, otpPin, verifType, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), isProspect);
                            }
                        })
                        .doOnNext(new Consumer<VerifyOtpResponse>() {
                            @Override
                            public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                saveAccount(isPairedAccount);
                                VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                                UserPrefs.setDevIdByCustomerID(customerID, verifyOtpData.getDeveloperID());
                                UserPrefs.setClientIdByCustomerID(customerID, verifyOtpData.getClientID());
                                UserPrefs.setDoneRegisterDevice(customerID, false);
                                // Set last in doOnNext, so if encryption or a preference write
                                // throws, isLog stays false and the error reaches onFailVerifyOtp.
                                isLog = true;
                            }
                        })
                        .flatMap(new Function<VerifyOtpResponse, ObservableSource<AccessTokenResponse>>() {
                            @Override
                            public ObservableSource<AccessTokenResponse> apply(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                // Emits only after the credentials are stored. A failure here
                                // happens with isLog already true, so an unlisted error reaches
                                // onErrorFree10gb.
                                return VerifyApiService.createVerifyApiServiceInstance().getAccessToken(context, customerID);
                            }
                        })
                        .flatMap(new Function<AccessTokenResponse, ObservableSource<RegisterDeviceResponse>>() {
                            @Override
                            public ObservableSource<RegisterDeviceResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                                // Here the flag goes up before registerDevice, because this chain
                                // has no saveDetails step.
                                AuthenticationInterceptor.isNominationToken = true;
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .registerDevice(context,
                                                customerID,
                                                KycUtils.INSTANCE.getRegisterDevieDetails(context,
                                                        customerID,
                                                        AnalyticsModemType.getAnalyticsModemType(
                                                                VerifPrefs.getModemType(customerID)
                                                        )));
                            }
                        })
                        .flatMap(new Function<RegisterDeviceResponse, ObservableSource<ProvisionResponse>>() {
                            @Override
                            public ObservableSource<ProvisionResponse> apply(RegisterDeviceResponse registerDeviceResponse) throws Exception {
                                // As in the other overload, registration is recorded before
                                // provisioning, so a provision failure leaves it true.
                                UserPrefs.setDoneRegisterDevice(customerID, true);
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .provision(context, customerID, context.getString(R.string.free10gb_provision_code), AppUtils.getDeviceID(context));
                            }
                        })
                        .doOnDispose(resetNominationToken)
                        .subscribe(new Consumer<ProvisionResponse>() {
                                       @Override
                                       public void accept(ProvisionResponse provisionResponse) throws Exception {
                                           // Cleared before notifying the view, matching the other
                                           // provisioning chain.
                                           AuthenticationInterceptor.isNominationToken = false;
                                           view.onSuccessFree10gb(provisionResponse);
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        try {
                                            // Cleared before parsing so a ClassCastException from
                                            // the cast below cannot leave it raised.
                                            AuthenticationInterceptor.isNominationToken = false;
                                            String err = ((HttpException) throwable).response().errorBody().string();
                                            Gson gson = new Gson();
                                            BaseResponse baseResponse = gson.fromJson(err, BaseResponse.class);

                                            if (baseResponse.getError().getCode() == MAX_ATTEMPT) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxAttempt(throwable);

                                            } else if (baseResponse.getError().getCode() == MAX_REQUEST) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxRequest(throwable);

                                            } else if (baseResponse.getError().getCode() == INVALID_CODE) {

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getCode() == EXPIRED_OTP) {

                                                view.onExpiredOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")) {

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")) {

                                                view.onInvalidVerifyOtp();

                                            } else {
                                                // An unlisted code after the credentials were
                                                // stored, for example from registerDevice or
                                                // provision, reaches onErrorFree10gb, and one from
                                                // the pin check or full verify reaches
                                                // onFailVerifyOtp.
                                                if (isLog) {
                                                    view.onErrorFree10gb();
                                                }else {
                                                    view.onFailVerifyOtp(throwable);
                                                }
                                            }

                                        } catch (Exception e) {
                                            if (isLog) {
                                                view.onErrorFree10gb();
                                            } else {
                                                view.onFailVerifyOtp(throwable);
                                            }
                                        }

                                    }
                                })
        );
    }

    /**
     * Same as the verifyOtpKyc overload with details, but it stops after registerDevice and
     * reports onSuccessVerify instead of provisioning. Unlike verifyOtpKyc, no step here sets
     * setDoneRegisterDevice to true, so it keeps the false written in doOnNext.
     */
    public void verifyOtpKycWithoutProvision(final String customerID, String otpToken, String otpPin, String verifType, String dateTime,
                             boolean isProspect, final KycDetailsRequest kycDetailsRequest, final boolean isPairedAccount) {
        hasSavedDetails = false;
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .verifyOtp(customerID, otpPin, dateTime)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                            @Override
                            public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .verifyOtp(customerID, otpToken, otpPin, verifType, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), isProspect);
                            }
                        })
                        .doOnNext(new Consumer<VerifyOtpResponse>() {
                            @Override
                            public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                saveAccount(isPairedAccount);
                                VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                                UserPrefs.setDevIdByCustomerID(customerID, verifyOtpData.getDeveloperID());
                                UserPrefs.setClientIdByCustomerID(customerID, verifyOtpData.getClientID());
                                UserPrefs.setDoneRegisterDevice(customerID, false);
                            }
                        })
                        .flatMap(new Function<VerifyOtpResponse, ObservableSource<AccessTokenResponse>>() {
                            @Override
                            public ObservableSource<AccessTokenResponse> apply(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                return VerifyApiService.createVerifyApiServiceInstance().getAccessToken(context, customerID);
                            }
                        })
                        .flatMap(new Function<AccessTokenResponse, ObservableSource<Response<String>>>() {
                            @Override
                            public ObservableSource<Response<String>> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                                // Raised before saveDetails and kept up through registerDevice.
                                // The success and error consumers and the dispose action clear it.
                                AuthenticationInterceptor.isNominationToken = true;
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .saveDetails(context, kycDetailsRequest);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Consumer<Response<String>>() {
                            @Override
                            public void accept(Response<String> stringResponse) throws Exception {
                                // Same rule as in verifyOtpKyc: an unlisted failure in
                                // registerDevice after this point reaches onErrorFree10gb.
                                hasSavedDetails = true;
                            }
                        })
                        .flatMap(new Function<Response<String>, ObservableSource<RegisterDeviceResponse>>() {
                            @Override
                            public ObservableSource<RegisterDeviceResponse> apply(Response<String> versionResponse) throws Exception {
                                // Builds the registration body the same way as the provisioning
                                // chains. This is the last request, so its response goes straight
                                // to the success consumer.
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .registerDevice(context,
                                                customerID,
                                                KycUtils.INSTANCE.getRegisterDevieDetails(context,
                                                        customerID,
                                                        AnalyticsModemType.getAnalyticsModemType(
                                                                VerifPrefs.getModemType(customerID)
                                                        )));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .doOnDispose(resetNominationToken)
                        .subscribe(new Consumer<RegisterDeviceResponse>() {
                                       @Override
                                       public void accept(RegisterDeviceResponse provisionResponse) throws Exception {
                                           // Clears the flag, then reports onSuccessVerify. The
                                           // RegisterDeviceResponse itself is not read.
                                           AuthenticationInterceptor.isNominationToken = false;
                                           view.onSuccessVerify();
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        try {
                                            // Cleared first so that every exit from this handler
                                            // leaves the flag down.
                                            AuthenticationInterceptor.isNominationToken = false;
                                            String err = ((HttpException) throwable).response().errorBody().string();
                                            Gson gson = new Gson();
                                            BaseResponse baseResponse = gson.fromJson(err, BaseResponse.class);

                                            if (baseResponse.getError().getCode() == MAX_ATTEMPT) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxAttempt(throwable);

                                            } else if (baseResponse.getError().getCode() == MAX_REQUEST) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxRequest(throwable);

                                            } else if (baseResponse.getError().getCode() == INVALID_CODE) {

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getCode() == EXPIRED_OTP) {

                                                view.onExpiredOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")) {

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")) {

                                                view.onInvalidVerifyOtp();

                                            } else {
                                                // Only saveDetails having emitted sends an unlisted
                                                // failure to onErrorFree10gb. Failures at the pin
                                                // check, full verify or token reach onFailVerifyOtp.
                                                if (hasSavedDetails) {
                                                    view.onErrorFree10gb();
                                                }else {
                                                    view.onFailVerifyOtp(throwable);
                                                }
                                            }

                                        } catch (Exception e) {
                                            if (hasSavedDetails){
                                                view.onErrorFree10gb();
                                            } else {
                                                view.onFailVerifyOtp(throwable);
                                            }
                                        }

                                    }
                                })
        );
    }


    /**
     * Registers the device without saving details or provisioning. isLog becomes true once the
     * credentials are stored, and success reports onSuccessVerify.
     */
    public void verifyOtpKycWithoutProvision(final String customerID, String otpToken, String otpPin, String verifType, String dateTime,
                                             boolean isProspect, final boolean isPairedAccount) {
        isLog = false;
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .verifyOtp(customerID, otpPin, dateTime)
                        .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                            @Override
                            public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .verifyOtp(customerID, otpToken, otpPin, verifType, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), isProspect);
                            }
                        })
                        .doOnNext(new Consumer<VerifyOtpResponse>() {
                            @Override
                            public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                saveAccount(isPairedAccount);
                                VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                                UserPrefs.setDevIdByCustomerID(customerID, verifyOtpData.getDeveloperID());
                                UserPrefs.setClientIdByCustomerID(customerID, verifyOtpData.getClientID());
                                UserPrefs.setDoneRegisterDevice(customerID, false);
                                // Set after the credentials are stored, so from here on an
                                // unlisted failure at getAccessToken or registerDevice reaches
                                // onErrorFree10gb.
                                isLog = true;
                            }
                        })
                        .flatMap(new Function<VerifyOtpResponse, ObservableSource<AccessTokenResponse>>() {
                            @Override
                            public ObservableSource<AccessTokenResponse> apply(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                return VerifyApiService.createVerifyApiServiceInstance().getAccessToken(context, customerID);
                            }
                        })
                        .flatMap(new Function<AccessTokenResponse, ObservableSource<RegisterDeviceResponse>>() {
                            @Override
                            public ObservableSource<RegisterDeviceResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                                // Raised only for registerDevice, the last request of this chain.
                                AuthenticationInterceptor.isNominationToken = true;
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .registerDevice(context,
                                                customerID,
                                                KycUtils.INSTANCE.getRegisterDevieDetails(context,
                                                        customerID,
                                                        AnalyticsModemType.getAnalyticsModemType(
                                                                VerifPrefs.getModemType(customerID)
                                                        )));
                            }
                        })
                        .doOnDispose(resetNominationToken)
                        .subscribe(new Consumer<RegisterDeviceResponse>() {
                                       @Override
                                       public void accept(RegisterDeviceResponse provisionResponse) throws Exception {
                                           // The response is not read. Clearing the flag and
                                           // calling onSuccessVerify is the whole success path.
                                           AuthenticationInterceptor.isNominationToken = false;
                                           view.onSuccessVerify();
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        try {
                                            // Cleared before any parsing can throw.
                                            AuthenticationInterceptor.isNominationToken = false;
                                            String err = ((HttpException) throwable).response().errorBody().string();
                                            Gson gson = new Gson();
                                            BaseResponse baseResponse = gson.fromJson(err, BaseResponse.class);

                                            if (baseResponse.getError().getCode() == MAX_ATTEMPT) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxAttempt(throwable);

                                            } else if (baseResponse.getError().getCode() == MAX_REQUEST) {
                                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                                intermediaryData.setOtpTimestamp(0);
                                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                                view.onMaxRequest(throwable);

                                            } else if (baseResponse.getError().getCode() == INVALID_CODE) {

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getCode() == EXPIRED_OTP) {

                                                view.onExpiredOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")) {

                                                view.onInvalidVerifyOtp();

                                            } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")) {

                                                view.onInvalidVerifyOtp();

                                            } else {
                                                // For example, a failed registerDevice with an
                                                // unlisted code reaches onErrorFree10gb because
                                                // isLog was set in doOnNext.
                                                if (isLog) {
                                                    view.onErrorFree10gb();
                                                }else {
                                                    view.onFailVerifyOtp(throwable);
                                                }
                                            }

                                        } catch (Exception e) {
                                            if (isLog) {
                                                view.onErrorFree10gb();
                                            } else {
                                                view.onFailVerifyOtp(throwable);
                                            }
                                        }

                                    }
                                })
        );
    }

    /**
     * Prepaid verification without provisioning: pin check, then full verify, then storing
     * credentials with verified set to true. Success reports onSuccessVerifyPrepaid(false).
     */
    public void verifyPrepaidOtp(final String customerID, String otpToken, String otpPin, String verifType, String dateTime,
                                 boolean isProspect) {
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .verifyOtp(customerID, otpPin, dateTime)
                        .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                            @Override
                            public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                                // The inner verify subscribes on io and delivers on the Android
                                // main thread, so doOnNext and the consumers below receive its
                                // item on the main thread.
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .verifyOtp(customerID, otpToken, otpPin, verifType, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), isProspect)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread());
                            }
                        })
                        .doOnNext(new Consumer<VerifyOtpResponse>() {
                            @Override
                            public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                // Prepaid accounts are always marked verified here, with no
                                // paired-account argument.
                                saveAccount(true);
                                VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                                UserPrefs.setDevIdByCustomerID(customerID, verifyOtpData.getDeveloperID());
                                UserPrefs.setClientIdByCustomerID(customerID, verifyOtpData.getClientID());
                                UserPrefs.setDoneRegisterDevice(customerID, false);
                            }
                        })
                        .subscribe(new Consumer<VerifyOtpResponse>() {
                            @Override
                            public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                // false tells the view that nothing was provisioned in this path.
                                view.onSuccessVerifyPrepaid(false);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                try {
                                    // This chain never raises the flag; clearing it here only ends
                                    // any flag left up elsewhere.
                                    AuthenticationInterceptor.isNominationToken = false;
                                    String err = ((HttpException) throwable).response().errorBody().string();
                                    Gson gson = new Gson();
                                    BaseResponse baseResponse = gson.fromJson(err, BaseResponse.class);

                                    // There is no EXPIRED_OTP check here, and rate limits do not
                                    // reset the OTP timestamp. For example, a body with the code
                                    // EXPIRED_OTP and an unlisted message reaches onFailVerifyOtp.
                                    if (baseResponse.getError().getCode() == MAX_ATTEMPT) {

                                        view.onMaxAttempt(throwable);

                                    } else if (baseResponse.getError().getCode() == MAX_REQUEST) {

                                        view.onMaxRequest(throwable);

                                    } else if (baseResponse.getError().getCode() == INVALID_CODE) {

                                        view.onInvalidVerifyOtp();

                                    } else if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")){

                                        view.onInvalidVerifyOtp();

                                    } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")){

                                        view.onInvalidVerifyOtp();

                                    }else{
                                        view.onFailVerifyOtp(throwable);
                                    }

                                } catch (Exception e) {
                                    view.onFailVerifyOtp(throwable);
                                }

                            }
                        })
        );
    }

    /**
     * Prepaid verification that may also provision. After the pin check, full verify and access
     * token, it fetches the subscriptions and provisions the free10gb code only if it is not
     * active yet. onSuccessVerifyPrepaid gets true only when that provision succeeds.
     */
    public void verifyPrepaidOtp(final String customerID, String otpToken, String otpPin, String verifType, String dateTime,
                                 boolean isProspect, final String origin) {
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .verifyOtp(customerID, otpPin, dateTime)
                        .flatMap(new Function<NotificationVerifyResponse, ObservableSource<VerifyOtpResponse>>() {
                            @Override
                            public ObservableSource<VerifyOtpResponse> apply(NotificationVerifyResponse notificationVerifyResponse) throws Exception {
                                // Unlike the other verifyPrepaidOtp overload, this inner call has
                                // no scheduler operators of its own.
                                return VerifyApiService.createVerifyApiServiceInstance()
                                        .verifyOtp(customerID, otpToken, otpPin, verifType, null, AppUtils.getDeviceID(context), notificationVerifyResponse.getResults().getReferenceId(), isProspect);
                            }
                        })
                        .doOnNext(new Consumer<VerifyOtpResponse>() {
                            @Override
                            public void accept(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                saveAccount(true);
                                VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
                                UserPrefs.setDevIdByCustomerID(customerID, verifyOtpData.getDeveloperID());
                                UserPrefs.setClientIdByCustomerID(customerID, verifyOtpData.getClientID());
                                UserPrefs.setDoneRegisterDevice(customerID, false);
                            }
                        })
                        .flatMap(new Function<VerifyOtpResponse, ObservableSource<AccessTokenResponse>>() {
                            @Override
                            public ObservableSource<AccessTokenResponse> apply(VerifyOtpResponse verifyOtpResponse) throws Exception {
                                return VerifyApiService.createVerifyApiServiceInstance().getAccessToken(context, customerID);
                            }
                        })
                        .flatMap(new Function<AccessTokenResponse, ObservableSource<SubscriptionsResponse>>() {
                            @Override
                            public ObservableSource<SubscriptionsResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                                // The fresh access token and its expiry replace the temporary
                                // token in IntermediaryData before the subscription lookup runs.
                                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                                intermediaryData.setTempAccessToken(accessTokenResponse.getResults().getAccessToken());
                                intermediaryData.setTempAccessTokenExpiresIn(accessTokenResponse.getResults().getExpiresIn());
                                IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                                // The flag is raised only when origin is empty: "" gives true and
                                // any other text gives false. A null origin throws
                                // NullPointerException here, which goes to the error handler and
                                // ends in onFailVerifyOtp.
                                AuthenticationInterceptor.isNominationToken = origin.isEmpty();
                                // The subscriptions request goes through AccountApiService, not
                                // VerifyApiService, with the same context and customer ID.
                                return AccountApiService.createAccountApiServiceInstance()
                                        .getSubscriptionsRegistration(context, customerID);
                            }
                        })
                        .doOnDispose(resetNominationToken)
                        .subscribe(new Consumer<SubscriptionsResponse>() {
                            @Override
                            public void accept(SubscriptionsResponse subscriptionsResponse) throws Exception {
                                // SubscriptionUtils decides from the returned results whether the
                                // free10gb offer is already active. If it is, the view is told
                                // nothing was provisioned and the flag is cleared.
                                if (SubscriptionUtils.isFree10GbActivated(subscriptionsResponse.getResults(), context)) {
                                    view.onSuccessVerifyPrepaid(false);
                                    AuthenticationInterceptor.isNominationToken = false;

                                } else {

                                    // This nested subscription is added to compositeDisposable,
                                    // so detachView cancels it.
                                    compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                                            .provision(context, customerID, context.getString(R.string.free10gb_provision_code), AppUtils.getDeviceID(context))
                                            .doOnDispose(resetNominationToken)
                                            .subscribe(new Consumer<ProvisionResponse>() {

                                                @Override
                                                public void accept(ProvisionResponse provisionResponse) throws Exception {

                                                    AuthenticationInterceptor.isNominationToken = false;
                                                    // true tells the view that this call just
                                                    // provisioned the offer.
                                                    view.onSuccessVerifyPrepaid(true);

                                                }
                                            }, new Consumer<Throwable>() {
                                                // A provisioning failure still reports success with
                                                // false, because verification already went through;
                                                // this error is not parsed.
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    AuthenticationInterceptor.isNominationToken = false;
                                                    view.onSuccessVerifyPrepaid(false);
                                                }
                                            }));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Handles failures up to and including the subscription lookup.
                                // Provisioning errors go to the nested handler above instead.
                                try {
                                    AuthenticationInterceptor.isNominationToken = false;
                                    String err = ((HttpException) throwable).response().errorBody().string();
                                    Gson gson = new Gson();
                                    BaseResponse baseResponse = gson.fromJson(err, BaseResponse.class);

                                    // Unlike the other prepaid overload, this one also checks
                                    // EXPIRED_OTP. Neither overload resets the OTP timestamp on
                                    // rate limits.
                                    if (baseResponse.getError().getCode() == MAX_ATTEMPT) {

                                        view.onMaxAttempt(throwable);

                                    } else if (baseResponse.getError().getCode() == MAX_REQUEST) {

                                        view.onMaxRequest(throwable);

                                    } else if (baseResponse.getError().getCode() == INVALID_CODE) {

                                        view.onInvalidVerifyOtp();

                                    } else if (baseResponse.getError().getCode() == EXPIRED_OTP) {

                                        view.onExpiredOtp();

                                    } else if (baseResponse.getError().getMessage().equalsIgnoreCase("No user found")){

                                        view.onInvalidVerifyOtp();

                                    } else if (baseResponse.getError().getMessage().equalsIgnoreCase("Invalid Code")){

                                        view.onInvalidVerifyOtp();

                                    }else{
                                        // An unlisted code with an unlisted message, for example a
                                        // failed subscription lookup, ends here.
                                        view.onFailVerifyOtp(throwable);
                                    }

                                } catch (Exception e) {
                                    view.onFailVerifyOtp(throwable);
                                }

                            }
                        })
        );
    }

}
