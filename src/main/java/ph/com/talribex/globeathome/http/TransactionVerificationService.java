/*
 * Sends and verifies transaction one-time passwords through a lazily created single instance with
 * its own Retrofit client. Each public method first fills a request object from its arguments. If
 * AccessTokenPrefs reports the token expired at call time, the method chains a token request for
 * the given customer ahead of the API call; otherwise it calls the API directly. Send requests
 * subscribe on the computation scheduler and deliver on the Android main thread in both branches.
 * Verify requests get no scheduler here, so their threading is left to the subscriber.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.TransactionSendOtpRequest;
import ph.com.talribex.globeathome.http.model.TransactionSendOtpResponse;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpRequest;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TransactionVerificationService extends BaseApiService {

    private static TransactionVerificationService transactionVerificationService;

    private TransactionVerificationApi transactionVerificationApi;

    private TransactionVerificationService() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());

        // Fixed base URL; the relative paths in TransactionVerificationApi resolve under it.
        retrofitBuilder.baseUrl("https://service.example/api2/");

        retrofitBuilder.client(OkHttpClientFactory
                .createOkHttpClient(
                        0
                        , CONN_TIMEOUT_MS
                        , READ_TIMEOUT_MS
                        , true)
                .build()
        );

        // Overwrites the retrofit field inherited from BaseApiService, so the API proxy below uses
        // this client.
        retrofit = retrofitBuilder.build();

        transactionVerificationApi = retrofit.create(TransactionVerificationApi.class);
    }

    /**
     * The first call builds the client and proxy; later calls return the same object.
     */
    public static TransactionVerificationService createTransactionVerificationServiceInstance() {
        if (transactionVerificationService == null) {
            transactionVerificationService = new TransactionVerificationService();
        }
        return transactionVerificationService;
    }

    /**
     * Scheduling is applied only to the inner send request. The token request runs wherever
     * AccessTokenApiService or the subscriber puts it, and the send result is then delivered on
     * the main thread.
     */
    private io.reactivex.ObservableSource sendOtpAfterToken(TransactionSendOtpRequest requestParams, AccessTokenResponse accessToken) throws Exception {
        return transactionVerificationApi.sendOtp(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private io.reactivex.ObservableSource verifyOtpAfterToken(TransactionVerifyOtpRequest requestParams, AccessTokenResponse accessToken) throws Exception {
        // No subscribeOn or observeOn here, which matches the direct branch of
        // transactionVerifyOtp.
        return transactionVerificationApi.verifyOtp(requestParams);
    }

    public Observable<TransactionSendOtpResponse> transactionSendOtp(Context context,
                                                              String customerIdentifier,
                                                              String via,
                                                              String deviceId,
                                                              String category,
                                                              String categoryIdentifier) {
        // Built before the expiry check so both branches send the same object. The deviceId
        // argument goes into the body and is separate from the device id UserPrefs supplies for
        // the token request.
        TransactionSendOtpRequest requestParams = new TransactionSendOtpRequest();

        requestParams.setCustomerIdentifier(customerIdentifier);
        requestParams.setVia(via);
        requestParams.setDeviceId(deviceId);
        requestParams.setCategory(category);
        requestParams.setCategoryIdentifier(categoryIdentifier);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .flatMap(tokenResponse -> sendOtpAfterToken(requestParams, tokenResponse));
        } else {
            // Same scheduling as sendOtpAfterToken, so callers get results on the main thread
            // whether or not a refresh happened.
            return transactionVerificationApi.sendOtp(requestParams)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

    public Observable<TransactionVerifyOtpResponse> transactionVerifyOtp(Context context,
                                                                  String customerIdentifier,
                                                                  String transactionId,
                                                                  String code) {
        // The body carries the customer identifier, the transaction id and the code entered for
        // it.
        TransactionVerifyOtpRequest requestParams = new TransactionVerifyOtpRequest();

        requestParams.setCustomerIdentifier(customerIdentifier);
        requestParams.setTransactionId(transactionId);
        requestParams.setCode(code);

        // Expiry is checked when this method runs; the same customer identifier is used to look up
        // the refresh credentials.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .flatMap(tokenResponse -> verifyOtpAfterToken(requestParams, tokenResponse));
        } else {
            return transactionVerificationApi.verifyOtp(requestParams);
        }
    }
}
