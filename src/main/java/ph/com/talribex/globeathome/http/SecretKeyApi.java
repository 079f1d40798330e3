package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.SecretKeyResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * This interface describes the Secret Key API.
 */
public interface SecretKeyApi {


    /**
     * Gets secret key
     *
     * @param customerId the customer id
     * @param platform   the platform
     * @return the secret key response
     */
    @GET("v2/analytics/generate-key")
    Observable<SecretKeyResponse> getSecretKey(@Query("customer_identifier") String customerId, @Query("platform") String platform);
}
