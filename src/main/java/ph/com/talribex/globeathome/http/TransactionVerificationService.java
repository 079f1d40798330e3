package ph.com.talribex.globeathome.http;

import android.content.Context;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.TransactionSendOtpRequest;
import ph.com.talribex.globeathome.http.model.TransactionSendOtpResponse;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpRequest;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import t.n_2;
import t.q.a.h_2;
import t.r.a.a;

/**
 * Builds its own client with the same URL and client arguments as TechTrackerApiService, and
 * overwrites the inherited retrofit field.
 */
public class TransactionVerificationService extends BaseApiService {

    private static TransactionVerificationService transactionVerificationService;

    private TransactionVerificationApi transactionVerificationApi;

    private TransactionVerificationService() {
        n_2.b retrofitBuilder = new n_2.b();
        retrofitBuilder.a(h_2.d());
        retrofitBuilder.b(a.d());

        retrofitBuilder.c("https://service.example/api2/");

        retrofitBuilder.g(OkHttpClientFactory
                .createOkHttpClient(
                        0
                        , 32000L
                        , 32000L
                        , true)
                .b()
        );

        // This must be assigned before the API interface is created on the next line; otherwise
        // the inherited instance would be used.
        retrofit = retrofitBuilder.e();

        transactionVerificationApi = retrofit.d(TransactionVerificationApi.class);
    }

    /**
     * Creates the shared instance on first call; later calls return the same one.
     */
    public static TransactionVerificationService createTransactionVerificationServiceInstance() {
        if (transactionVerificationService == null) {
            transactionVerificationService = new TransactionVerificationService();
        }
        return transactionVerificationService;
    }

    /**
     * The token argument is not read. The chained V and J calls match the non-expired branch of
     * transactionSendOtp, so both paths return the same way and must be changed together.
     */
    private k.a.h_2 sendOtpAfterToken(TransactionSendOtpRequest requestParams, AccessTokenResponse accessToken) throws Exception {
        return transactionVerificationApi.sendOtp(requestParams)
                .V(k.a.u.a.a())
                .J(k.a.n.b.a.a());
    }

    /**
     * Unlike the send call, verify has no V or J chain in either branch.
     */
    private k.a.h_2 verifyOtpAfterToken(TransactionVerifyOtpRequest requestParams, AccessTokenResponse accessToken) throws Exception {
        return transactionVerificationApi.verifyOtp(requestParams);
    }

    public g_2<TransactionSendOtpResponse> transactionSendOtp(Context context,
                                                              String customerIdentifier,
                                                              String via,
                                                              String deviceId,
                                                              String category,
                                                              String categoryIdentifier) {
        // The request is filled before the expiry check, so both branches send the same object.
        // Values are copied as given, with no check for null or empty.
        TransactionSendOtpRequest requestParams = new TransactionSendOtpRequest();

        requestParams.setCustomerIdentifier(customerIdentifier);
        requestParams.setVia(via);
        requestParams.setDeviceId(deviceId);
        requestParams.setCategory(category);
        requestParams.setCategoryIdentifier(categoryIdentifier);

        // The customer identifier also selects the device and client ids for the token request.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            g_2<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .s(tokenResponse -> sendOtpAfterToken(requestParams, tokenResponse));
        } else {
            return transactionVerificationApi.sendOtp(requestParams)
                    .V(k.a.u.a.a())
                    .J(k.a.n.b.a.a());
        }
    }

    public g_2<TransactionVerifyOtpResponse> transactionVerifyOtp(Context context,
                                                                  String customerIdentifier,
                                                                  String transactionId,
                                                                  String code) {
        // Built before the expiry check, so both branches send the same object. The transaction id
        // and code are copied as given.
        TransactionVerifyOtpRequest requestParams = new TransactionVerifyOtpRequest();

        requestParams.setCustomerIdentifier(customerIdentifier);
        requestParams.setTransactionId(transactionId);
        requestParams.setCode(code);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            g_2<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .s(tokenResponse -> verifyOtpAfterToken(requestParams, tokenResponse));
        } else {
            return transactionVerificationApi.verifyOtp(requestParams);
        }
    }
}
