/*
 * Builds device-registration payloads and sends register and delete requests for a device. Both
 * send methods check whether the access token has expired. If it has, they put a token request in
 * front of the device call with flatMap, so the device call is subscribed only after the token
 * observable emits. Registration uses one shared Retrofit client, built on first use, and the
 * logged-in user's id. Unregistration builds a new client on each call, tied to the customer id
 * passed in, and checks that customer's token. Requests are normally built with
 * createRegisterDeviceRequest and then passed to registerDevice.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.UnregisterDeviceRequest;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Register Device Api service.
 */
public final class RegisterDeviceApiService extends BaseApiService {

    /**
     * The register device api service instance.
     */
    private static RegisterDeviceApiService registerDeviceApiService;

    /**
     * The register device api.
     */
    private RegisterDeviceApi registerDeviceApi;

    /**
     * Instantiates a new RegisterDeviceApiService.
     */
    private RegisterDeviceApiService() {
        // Builds a dedicated Retrofit client. RxJava2 call adapting makes the endpoints return
        // Observable, Gson converts bodies, and the OkHttp client comes from OkHttpClientFactory.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl("https://service.example/api2/");
        builder.client(OkHttpClientFactory.createOkHttpClient(0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).build());
        // The built client is stored in the retrofit field first, and the RegisterDeviceApi proxy
        // is then created from it.
        retrofit = builder.build();
        registerDeviceApi = retrofit.create(RegisterDeviceApi.class);
    }

    /**
     * Creates the register device api service instance.
     *
     * @return the register device api service
     */
    public static RegisterDeviceApiService createRegisterDeviceApiServiceInstance() {
        // The first call builds the service and its HTTP client; later calls reuse them.
        if (registerDeviceApiService == null) {
            registerDeviceApiService = new RegisterDeviceApiService();
        }

        return registerDeviceApiService;
    }

    /**
     * Gets the register device request.
     *
     * @param context the context
     * @param account the account
     * @return the register device request
     */
    public static RegisterDeviceRequest createRegisterDeviceRequest(Context context, Account account) {
        // Delegates with a null modem type, so the modem type setter is never called.
        return createRegisterDeviceRequest(context, account, null);
    }

    /**
     * Gets the register device request.
     *
     * @param context   the context
     * @param account   the account
     * @param modemType the modem type
     * @return the register device request
     */
    public static RegisterDeviceRequest createRegisterDeviceRequest(Context context, Account account, String modemType) {
        // Fills the request from platform build info, the app's device identifiers, the stored
        // device token and the account. account must be non-null, because its getters are called
        // directly.
        RegisterDeviceRequest request = new RegisterDeviceRequest();
        // For example, on a device whose release string is "13", the value sent is "Android 13".
        String osVersion = "Android " + Build.VERSION.RELEASE;
        request.setOsVersion(osVersion);
        String deviceId = AppUtils.getDeviceID(context);
        request.setDeviceId(deviceId);
        String deviceModel = AppUtils.getDeviceName();
        request.setDeviceName(deviceModel);
        // Device name comes from AppUtils, while device model is the raw Build.MODEL value.
        request.setDeviceModel(Build.MODEL);
        request.setDeviceToken(SettingsPrefs.getDeviceToken());
        request.setAccountNumber(account.getAccountNum());
        request.setEmail(account.getEmail());
        request.setCustomerType(account.getAccountType());

        // Modem type is set only when ValidationUtils reports it non-empty, so a null or empty
        // value leaves the request's modem type untouched.
        if (!ValidationUtils.isEmpty(modemType)) {
            request.setModemType(modemType);
        }

        return request;
    }

    /**
     * Register device.
     *
     * @param context               the context
     * @param registerDeviceRequest the register device request
     * @return the observable response
     */
    public Observable<RegisterDeviceResponse> registerDevice(final Context context,
                                                             final RegisterDeviceRequest registerDeviceRequest) {
        // The customer id comes from the current login state, not from the request, and is used
        // only to fetch a token.
        final String customerId = LoginStatePrefs.getCurrentUserId();

        // This check takes no customer id, whereas unregisterDevice checks the token of the
        // customer it is given.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<RegisterDeviceResponse>>() {
                        @Override
                        public ObservableSource<RegisterDeviceResponse> apply(
                                AccessTokenResponse accessTokenResponse) throws Exception {
                            // The token response is not read; this call waits for the token
                            // request to emit, then sends the same registration request as the
                            // other branch.
                            return registerDeviceApi.registerDevice(registerDeviceRequest);
                        }
                    });
        } else {
            // Token is still valid, so the registration request is returned without any token
            // step.
            return registerDeviceApi.registerDevice(registerDeviceRequest);
        }
    }

    /**
     * Unregister device.
     *
     * @param context                 the context
     * @param unregisterDeviceRequest the unregister device request
     * @param customerId              the customer id
     * @return the observable response
     */
    public Observable<RegisterDeviceResponse> unregisterDevice(final Context context,
                                                               final UnregisterDeviceRequest unregisterDeviceRequest,
                                                               final String customerId) {
        // A new Retrofit client is built on every call. customerId is passed to
        // OkHttpClientFactory, unlike the shared client from the constructor, and the shared
        // registerDeviceApi is not used here.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl("https://service.example/api2/");
        builder.client(OkHttpClientFactory.createOkHttpClient(0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true, customerId).build());
        Retrofit unRegisterRetrofit = builder.build();
        final RegisterDeviceApi unRegisterDeviceApi = unRegisterRetrofit.create(RegisterDeviceApi.class);

        // The expiry check and the token request both use the supplied customerId, so this path
        // does not read LoginStatePrefs.
        if (AccessTokenPrefs.isAccessTokenExpired(customerId)) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<RegisterDeviceResponse>>() {
                        @Override
                        public ObservableSource<RegisterDeviceResponse> apply(
                                AccessTokenResponse accessTokenResponse) throws Exception {
                            // Uses the per-call proxy captured above, so the delete goes through
                            // the client built for this customer once the token request emits.
                            return unRegisterDeviceApi.deleteDevice(unregisterDeviceRequest);
                        }
                    });
        } else {
            // Token is still valid for this customer, so the delete request is returned directly.
            return unRegisterDeviceApi.deleteDevice(unregisterDeviceRequest);
        }
    }
}
