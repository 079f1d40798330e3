package ph.com.talribex.globeathome.http;

import android.content.Context;

import k.a.g_2;
import k.a.q.d_2;
import k.a.q.e_2;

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

import t.n_2;
import t.q.a.h_2;
import t.r.a.a;

/**
 * Keeps one shared instance. The constructor sets the inherited retrofit field and builds
 * verifyApi from it.
 */
public final class VerifyApiService extends BaseApiService {

    private static VerifyApiService verifyApiService;

    private VerifyApi verifyApi;

    /**
     * The base URL ends with "/", so every VerifyApi path, for example "v6/register/verify",
     * resolves under api2/.
     */
    private VerifyApiService() {
        n_2.b builder = new n_2.b()
                .a(h_2.d())
                .b(a.d())
                .c("https://app-backend.example/api2/")
                .g(OkHttpClientFactory.createOkHttpClient(0, 32000L,
                        32000L, true)
                        .b());
        // retrofit must be assigned before the next line, because verifyApi is created from it.
        retrofit = builder.e();
        verifyApi = retrofit.d(VerifyApi.class);
    }

    /**
     * Creates the instance on the first call. Later calls return that same object, so constructor
     * settings apply only once.
     */
    public static VerifyApiService createVerifyApiServiceInstance() {
        if (verifyApiService == null) {
            verifyApiService = new VerifyApiService();

        }
        return verifyApiService;
    }

    /**
     * Besides returning the response, the accept callback writes the account's details into stored
     * intermediary data on every response it receives.
     */
    public g_2<VerifyAccountResponse> verifyAccount(String accountNumber) {
        VerifyAccountRequest verifyAccountRequest = new VerifyAccountRequest();
        verifyAccountRequest.setCustomerIdentifier(accountNumber);

        return verifyApi.verifyAccount(verifyAccountRequest)
                .V(k.a.u.a.a())
                .J(k.a.n.b.a.a())
                .l(new d_2<VerifyAccountResponse>() {
                    @Override
                    public void accept(VerifyAccountResponse verifyAccountResponse) throws Exception {
                        // Stored data is reused only if it exists and its account number is null
                        // or exactly equal to the requested one. Otherwise a new record is built
                        // from the response, so another account's fields are not carried over.
                        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                        if (intermediaryData == null || (intermediaryData.getAccountNum() != null && !intermediaryData.getAccountNum().equals(accountNumber))) {
                            intermediaryData = new IntermediaryData(verifyAccountResponse);
                        }

                        // If the record's account number differs from the requested one, ignoring
                        // case, the OTP timestamp is reset to 0. This keeps an earlier OTP
                        // timestamp from applying to this account.
                        if (intermediaryData.getAccountNum() != null && !accountNumber.equalsIgnoreCase(intermediaryData.getAccountNum())) {
                            intermediaryData.setOtpTimestamp(0);
                        }

                        // The requested number always overwrites the stored one, so the next
                        // verifyAccount call compares against this account.
                        intermediaryData.setAccountNum(accountNumber);
                        // getResults() is read without a null check. A response with no results
                        // throws here, and nothing is saved.
                        intermediaryData.setMobileNumber(verifyAccountResponse.getResults().getMobileNumber());
                        intermediaryData.setEmail(verifyAccountResponse.getResults().getEmail());
                        intermediaryData.setAccountType(verifyAccountResponse.getResults().getType());
                        intermediaryData.setShouldAskEmail(verifyAccountResponse.getResults().shouldAskEmail());
                        intermediaryData.setShouldAskMobile(verifyAccountResponse.getResults().shouldAskMobile());
                        // The identifier is overwritten only when the response has one. A null
                        // keeps the previously stored identifier.
                        if (verifyAccountResponse.getResults().getIdentifier() != null) {
                            intermediaryData.setIdentifier(verifyAccountResponse.getResults().getIdentifier());
                        }
                        // Saved only after every field above is set, so the stored record is never
                        // half-updated by this callback.
                        IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                    }
                });
    }

    /**
     * Returned as is, without the V and J calls the other methods add, so the caller's chain
     * decides those.
     */
    public g_2<SecurityQuestionResponse> securityQuestion(SecurityQuestionRequest body) {
        return verifyApi.securityQuestion(body);

    }

    public g_2<VerifyOtpResponse> verifyOtp(String customerIdentifier, String token, String code,
                                            String type, String hash, String deviceId, String referenceId, boolean acceptTos) {
        VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest();
        verifyOtpRequest.setCustomerIdentifier(customerIdentifier);
        verifyOtpRequest.setToken(token);
        verifyOtpRequest.setCode(code);
        verifyOtpRequest.setType(type);
        verifyOtpRequest.setDeviceId(deviceId);
        verifyOtpRequest.setReferenceId(referenceId);
        // A null or empty hash leaves the field unset instead of sending an empty value.
        if (!ValidationUtils.isEmpty(hash)) {
            verifyOtpRequest.setHash(hash);
        }

        // The identifier goes both in the body and in the path.
        return verifyApi.verifyOtp(verifyOtpRequest, customerIdentifier)
                .V(k.a.u.a.a())
                .J(k.a.n.b.a.a());
    }


    public g_2<NotificationVerifyResponse> verifyOtp(String accountNum, String Token, String otpCode) {

        return verifyApi.verifyOtp(new NotificationVerifyRequest(accountNum, Token, otpCode))
                .V(k.a.u.a.a())
                .J(k.a.n.b.a.a());
    }


    public g_2<BalInqResponse> balanceInquiry(BalInqRequest balinqRequest) {
        return verifyApi.balanceInquiry(balinqRequest)
                .V(k.a.u.a.a())
                .J(k.a.n.b.a.a());
    }

    /**
     * Same as the five-argument overload plus recipient. The overload below never sets recipient.
     */
    public g_2<SendOtpResponse> sendOtp(String customerIdentifier, boolean sendByEmail, boolean sendBySms, String deviceId, boolean isSilent, String recipient) {

        SendOtpRequest sendOtpRequest = new SendOtpRequest();
        sendOtpRequest.setCustomerIdentifier(customerIdentifier);
        sendOtpRequest.setSms(sendBySms);
        sendOtpRequest.setEmail(sendByEmail);
        sendOtpRequest.setDeviceID(deviceId);
        sendOtpRequest.setSilent(isSilent);
        sendOtpRequest.setRecipient(recipient);

        return verifyApi.sendOtp(sendOtpRequest)
                .V(k.a.u.a.a())
                .J(k.a.n.b.a.a());
    }

    public g_2<SendOtpResponse> sendOtp(String customerIdentifier, boolean sendByEmail, boolean sendBySms, String deviceId, boolean isSilent) {

        SendOtpRequest sendOtpRequest = new SendOtpRequest();
        sendOtpRequest.setCustomerIdentifier(customerIdentifier);
        sendOtpRequest.setSms(sendBySms);
        sendOtpRequest.setEmail(sendByEmail);
        sendOtpRequest.setDeviceID(deviceId);
        sendOtpRequest.setSilent(isSilent);

        return verifyApi.sendOtp(sendOtpRequest)
                .V(k.a.u.a.a())
                .J(k.a.n.b.a.a());
    }

    /**
     * The device id and client id are looked up per customer in UserPrefs. The customer must
     * already have them stored.
     */
    public g_2<AccessTokenResponse> getAccessToken(Context context, String customerIdentifier) {
        return AccessTokenApiService
                .createAccessTokenApiServiceInstance()
                .getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                .V(k.a.u.a.b())
                .J(k.a.n.b.a.a());
    }

    /**
     * If the token is expired, the token request runs first and the provision request is built
     * inside its callback. The token response itself is not read here.
     */
    public g_2<ProvisionResponse> provision(Context context, String customerId, String promoName, String deviceId) {
        // Declared final so the anonymous callback below can capture it.
        final ProvisionRequest provisionRequest = new ProvisionRequest();
        provisionRequest.setCustomerId(customerId);
        provisionRequest.setPromoName(promoName);
        provisionRequest.setDeviceId(deviceId);

        // Expiry is checked once, when this method is called, not when the returned chain later
        // runs.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context,
                            provisionRequest.getCustomerId(),
                            UserPrefs.getDevIdByCustomerID(provisionRequest.getCustomerId()), UserPrefs.getClientIdByCustomerID(provisionRequest.getCustomerId()))
                    .V(k.a.u.a.b())
                    .s(new e_2<AccessTokenResponse, k.a.h_2<ProvisionResponse>>() {
                        @Override
                        public k.a.h_2<ProvisionResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return verifyApi
                                    .subscribeToPromoViaPrepaidWifiLoad(provisionRequest)
                                    .V(k.a.u.a.b())
                                    .J(k.a.n.b.a.a());
                        }
                    });
        } else {
            return verifyApi
                    .subscribeToPromoViaPrepaidWifiLoad(provisionRequest)
                    .V(k.a.u.a.b())
                    .J(k.a.n.b.a.a());
        }
    }

    /**
     * Same token-first pattern as provision. The request object is passed in rather than built
     * here.
     */
    public g_2<RegisterDeviceResponse> registerDevice(Context context, String
            customerIdentifier, final RegisterDeviceRequest registerDeviceRequest) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                    .V(k.a.u.a.b())
                    .s(new e_2<AccessTokenResponse, k.a.h_2<RegisterDeviceResponse>>() {
                        @Override
                        public k.a.h_2<RegisterDeviceResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return verifyApi.registerDevice(registerDeviceRequest)
                                    .V(k.a.u.a.b())
                                    .J(k.a.n.b.a.a());
                        }
                    });
        }
        return verifyApi.registerDevice(registerDeviceRequest)
                .V(k.a.u.a.b())
                .J(k.a.n.b.a.a());
    }

    public g_2<Response<String>> saveDetails(Context context, KycDetailsRequest kycDetailsRequest) {
        // The customer identifier comes from the request and is used to find the stored device and
        // client ids. A null request throws here.
        final String customerIdentifier = kycDetailsRequest.getCustomerIdentifier();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                    .V(k.a.u.a.b())
                    .s(response -> saveDetailsWithToken(kycDetailsRequest, response));
        }
        return verifyApi.saveDetails(kycDetailsRequest)
                .V(k.a.u.a.b())
                .J(k.a.n.b.a.a());
    }

    /**
     * Makes the same call as the non-expired branch. The token response is accepted but not used.
     */
    private k.a.h_2 saveDetailsWithToken(KycDetailsRequest kycDetailsRequest, AccessTokenResponse response) throws Exception {
        return verifyApi.saveDetails(kycDetailsRequest)
                .V(k.a.u.a.b())
                .J(k.a.n.b.a.a());
    }
}
