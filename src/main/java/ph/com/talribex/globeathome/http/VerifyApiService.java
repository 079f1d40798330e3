/*
 * Wraps VerifyApi in a lazily built singleton and turns plain arguments into request objects
 * before each call. Most calls subscribe on a background scheduler and deliver results on the
 * Android main thread. verifyAccount also stores the account's contact details in IntermediaryData
 * through IntermediaryDataUtil as a side effect. Provisioning, device registration and detail
 * saving check AccessTokenPrefs first. When the token has expired, they chain a token request from
 * AccessTokenApiService ahead of the real call.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.BalInqRequest;
import ph.com.talribex.globeathome.http.model.BalInqResponse;
import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.SecurityQuestionRequest;
import ph.com.talribex.globeathome.http.model.SecurityQuestionResponse;
import ph.com.talribex.globeathome.http.model.SendOtpRequest;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountRequest;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.http.model.VerifyOtpRequest;
import ph.com.talribex.globeathome.http.model.VerifyOtpResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.login.model.NotificationVerifyRequest;
import ph.com.talribex.globeathome.login.model.NotificationVerifyResponse;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class VerifyApiService extends BaseApiService {

    /**
     * Single shared instance, created on the first createVerifyApiServiceInstance call and reused
     * after that.
     */
    private static VerifyApiService verifyApiService;

    private VerifyApi verifyApi;

    /**
     * Builds the Retrofit client once. The RxJava2 adapter makes endpoints return Observables, and
     * Gson handles JSON bodies. The OkHttp client comes from OkHttpClientFactory and uses the
     * CONN_TIMEOUT_MS and READ_TIMEOUT_MS inherited from BaseApiService. The retrofit field
     * assigned below is also inherited.
     */
    private VerifyApiService() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://app-backend.example/api2/")
                .client(OkHttpClientFactory.createOkHttpClient(0, CONN_TIMEOUT_MS,
                        READ_TIMEOUT_MS, true)
                        .build());
        retrofit = builder.build();
        verifyApi = retrofit.create(VerifyApi.class);
    }

    /**
     * Lazy initialisation: the first caller creates the instance and every later caller gets the
     * same object.
     */
    public static VerifyApiService createVerifyApiServiceInstance() {
        if (verifyApiService == null) {
            verifyApiService = new VerifyApiService();

        }
        return verifyApiService;
    }

    /**
     * Sends the account number as the customer identifier. For each response, it updates the
     * cached IntermediaryData before the subscriber sees it.
     */
    public Observable<VerifyAccountResponse> verifyAccount(String accountNumber) {
        VerifyAccountRequest verifyAccountRequest = new VerifyAccountRequest();
        verifyAccountRequest.setCustomerIdentifier(accountNumber);

        return verifyApi.verifyAccount(verifyAccountRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<VerifyAccountResponse>() {
                    @Override
                    public void accept(VerifyAccountResponse verifyAccountResponse) throws Exception {
                        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                        // Keeps the cached record only when it exists and either has no account
                        // number or matches this one exactly. For example, cached "123" with
                        // request "123" is kept along with its OTP timestamp, while cached "456"
                        // is replaced by a fresh object built from the response.
                        if (intermediaryData == null || (intermediaryData.getAccountNum() != null && !intermediaryData.getAccountNum().equals(accountNumber))) {
                            intermediaryData = new IntermediaryData(verifyAccountResponse);
                        }

                        // Resets the OTP timestamp when the record still carries a different
                        // account number (compared ignoring case), so a timestamp from another
                        // account is not carried over.
                        if (intermediaryData.getAccountNum() != null && !accountNumber.equalsIgnoreCase(intermediaryData.getAccountNum())) {
                            intermediaryData.setOtpTimestamp(0);
                        }

                        // Response fields overwrite the cache every time, except the identifier,
                        // which keeps its old value when the response has none.
                        intermediaryData.setAccountNum(accountNumber);
                        intermediaryData.setMobileNumber(verifyAccountResponse.getResults().getMobileNumber());
                        intermediaryData.setEmail(verifyAccountResponse.getResults().getEmail());
                        intermediaryData.setAccountType(verifyAccountResponse.getResults().getType());
                        intermediaryData.setShouldAskEmail(verifyAccountResponse.getResults().shouldAskEmail());
                        intermediaryData.setShouldAskMobile(verifyAccountResponse.getResults().shouldAskMobile());
                        if (verifyAccountResponse.getResults().getIdentifier() != null) {
                            intermediaryData.setIdentifier(verifyAccountResponse.getResults().getIdentifier());
                        }
                        // Persisted before the response reaches subscribers.
                        IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                    }
                });
    }

    /**
     * Unlike the other calls, no schedulers are set here. The request runs on whatever thread
     * subscribes, and results arrive on that same thread.
     */
    public Observable<SecurityQuestionResponse> securityQuestion(SecurityQuestionRequest body) {
        return verifyApi.securityQuestion(body);

    }

    public Observable<VerifyOtpResponse> verifyOtp(String customerIdentifier, String token, String code,
                                            String type, String hash, String deviceId, String referenceId, boolean acceptTos) {
        VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest();
        verifyOtpRequest.setCustomerIdentifier(customerIdentifier);
        verifyOtpRequest.setToken(token);
        verifyOtpRequest.setCode(code);
        verifyOtpRequest.setType(type);
        verifyOtpRequest.setDeviceId(deviceId);
        verifyOtpRequest.setReferenceId(referenceId);
        // hash is set only when ValidationUtils reports it non-empty; otherwise the request keeps
        // its default value for that field.
        if (!ValidationUtils.isEmpty(hash)) {
            verifyOtpRequest.setHash(hash);
        }

        return verifyApi.verifyOtp(verifyOtpRequest, customerIdentifier)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    /**
     * Builds a NotificationVerifyRequest directly from the three values and posts it to the
     * register verify-otp path, not the login path used by the other overload.
     */
    public Observable<NotificationVerifyResponse> verifyOtp(String accountNum, String Token, String otpCode) {

        return verifyApi.verifyOtp(new NotificationVerifyRequest(accountNum, Token, otpCode))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    /**
     * Passes the caller's request through unchanged.
     */
    public Observable<BalInqResponse> balanceInquiry(BalInqRequest balinqRequest) {
        return verifyApi.balanceInquiry(balinqRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<SendOtpResponse> sendOtp(String customerIdentifier, boolean sendByEmail, boolean sendBySms, String deviceId, boolean isSilent, String recipient) {

        SendOtpRequest sendOtpRequest = new SendOtpRequest();
        sendOtpRequest.setCustomerIdentifier(customerIdentifier);
        sendOtpRequest.setSms(sendBySms);
        sendOtpRequest.setEmail(sendByEmail);
        sendOtpRequest.setDeviceID(deviceId);
        sendOtpRequest.setSilent(isSilent);
        sendOtpRequest.setRecipient(recipient);

        return verifyApi.sendOtp(sendOtpRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Same as the overload above except it never sets a recipient, so that field keeps the
     * SendOtpRequest default.
     */
    public Observable<SendOtpResponse> sendOtp(String customerIdentifier, boolean sendByEmail, boolean sendBySms, String deviceId, boolean isSilent) {

        SendOtpRequest sendOtpRequest = new SendOtpRequest();
        sendOtpRequest.setCustomerIdentifier(customerIdentifier);
        sendOtpRequest.setSms(sendBySms);
        sendOtpRequest.setEmail(sendByEmail);
        sendOtpRequest.setDeviceID(deviceId);
        sendOtpRequest.setSilent(isSilent);

        return verifyApi.sendOtp(sendOtpRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Looks up the device id and client id stored per customer in UserPrefs and requests a token
     * through AccessTokenApiService. It runs on the I/O scheduler rather than the computation one
     * used by the calls above.
     */
    public Observable<AccessTokenResponse> getAccessToken(Context context, String customerIdentifier) {
        return AccessTokenApiService
                .createAccessTokenApiServiceInstance()
                .getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The request object is built once and shared by both branches below.
     */
    public Observable<ProvisionResponse> provision(Context context, String customerId, String promoName, String deviceId) {
        final ProvisionRequest provisionRequest = new ProvisionRequest();
        provisionRequest.setCustomerId(customerId);
        provisionRequest.setPromoName(promoName);
        provisionRequest.setDeviceId(deviceId);

        // Expired-token path: the promo request is sent only after the token call emits, and each
        // emitted token response triggers one provision request via flatMap. A failed token call
        // ends the stream with that error and sends no provision request. The token response value
        // itself is not read here.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context,
                            provisionRequest.getCustomerId(),
                            UserPrefs.getDevIdByCustomerID(provisionRequest.getCustomerId()), UserPrefs.getClientIdByCustomerID(provisionRequest.getCustomerId()))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new Function<AccessTokenResponse, io.reactivex.ObservableSource<ProvisionResponse>>() {
                        @Override
                        public io.reactivex.ObservableSource<ProvisionResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return verifyApi
                                    .subscribeToPromoViaPrepaidWifiLoad(provisionRequest)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        }
                    });
        } else {
            return verifyApi
                    .subscribeToPromoViaPrepaidWifiLoad(provisionRequest)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

    /**
     * Uses the same token check as provision, written as an early return. customerIdentifier is
     * only used to fetch the token and is not put into the request.
     */
    public Observable<RegisterDeviceResponse> registerDevice(Context context, String
            customerIdentifier, final RegisterDeviceRequest registerDeviceRequest) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new Function<AccessTokenResponse, io.reactivex.ObservableSource<RegisterDeviceResponse>>() {
                        @Override
                        public io.reactivex.ObservableSource<RegisterDeviceResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return verifyApi.registerDevice(registerDeviceRequest)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        }
                    });
        }
        return verifyApi.registerDevice(registerDeviceRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<Response<String>> saveDetails(Context context, KycDetailsRequest kycDetailsRequest) {
        // The identifier for the token lookup comes from the KYC request itself.
        final String customerIdentifier = kycDetailsRequest.getCustomerIdentifier();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(response -> saveDetailsWithToken(kycDetailsRequest, response));
        }
        return verifyApi.saveDetails(kycDetailsRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends the KYC details once the token call has emitted; the response argument only matches
     * the flatMap function and is not read. It returns a raw ObservableSource, so the compiler
     * does not check the element type here.
     */
    private io.reactivex.ObservableSource saveDetailsWithToken(KycDetailsRequest kycDetailsRequest, AccessTokenResponse response) throws Exception {
        return verifyApi.saveDetails(kycDetailsRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
