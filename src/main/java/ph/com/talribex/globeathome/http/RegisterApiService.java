package ph.com.talribex.globeathome.http;

import android.util.Log;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.AuthRefreshReponse;
import ph.com.talribex.globeathome.http.model.AuthRefreshRequest;
import ph.com.talribex.globeathome.http.model.RegisterRequest;
import ph.com.talribex.globeathome.http.model.RegisterResponse;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.utils.CryptoUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The service that calls the Register APIs.
 * This is implemented with the Singleton design pattern.
 */
public class RegisterApiService extends BaseApiService {


    /**
     * The Register api service instance.
     */
    private static RegisterApiService registerApiService;

    /**
     * The Register api.
     */
    private RegisterApi registerApi;


    /**
     * This service builds its own Retrofit instead of using the inherited one, and stores it in
     * the inherited retrofit field. The client factory gets false as its last flag, where the
     * device and rewards services pass true.
     */
    private RegisterApiService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl("https://service.example/api2/");
        builder.client(OkHttpClientFactory.createOkHttpClient(0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, false).build());
        retrofit = builder.build();
        registerApi = retrofit.create(RegisterApi.class);

    }


    /**
     * Create register api service instance.
     *
     * @return the register api service
     */
    public static RegisterApiService createRegisterApiServiceInstance() {
        if (registerApiService == null) {
            registerApiService = new RegisterApiService();
        }
        return registerApiService;
    }

    /**
     * Generate the transaction hash using the encryption key and the initial hash.
     *
     * @param encKey the encryption key for the certain hash
     * @param hash   the hash to be encoded
     * @return the transaction hash
     */
    public static synchronized String generateTransactionHash(String encKey, String hash) {
        // Any exception from encodeSha256 is logged and null is returned, so callers must cope
        // with a null hash.
        String result = null;
        try {
            result = CryptoUtils.encodeSha256(encKey, hash);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        return result;
    }

    /**
     * Register.
     *
     * @param userId the user id
     * @return the observable
     */
    public Observable<RegisterResponse> register(final String userId) {
        // Registration sends only the user id and never checks or refreshes the access token.
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setUserId(userId);
        return registerApi.register(registerRequest);
    }

    /**
     * Refresh auth.
     *
     * @param userId         the user id
     * @param yourHashKey    the your hash key
     * @param developerId    the developer id
     * @param clientId       the client id
     * @param projectHashKey the project hash key
     * @return the observable
     */
    public Observable<AuthRefreshReponse> refreshAuth(String userId, String yourHashKey, String developerId, String clientId, String projectHashKey) {
        AuthRefreshRequest authRefreshRequest = new AuthRefreshRequest();
        authRefreshRequest.setCustomerIdentifier(userId);
        authRefreshRequest.setDeveloperId(developerId);
        authRefreshRequest.setClientId(clientId);
        // The hashed input is the user id and the caller's hash key joined by a colon, with
        // projectHashKey as the key. For user "u1" and key "k" the input is "u1:k". If hashing
        // fails, the request is sent with a null hash.
        authRefreshRequest.setHash(generateTransactionHash(projectHashKey, userId + ":" + yourHashKey));
        return registerApi.refreshAuth(authRefreshRequest);
    }
}
