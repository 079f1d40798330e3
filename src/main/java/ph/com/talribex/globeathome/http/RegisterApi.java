package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.AuthRefreshReponse;
import ph.com.talribex.globeathome.http.model.AuthRefreshRequest;
import ph.com.talribex.globeathome.http.model.RegisterRequest;
import ph.com.talribex.globeathome.http.model.RegisterResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * This interface describes all the Register APIs.
 */
public interface RegisterApi {

    /**
     * Register.
     *
     * @param registerRequest the register request
     * @return the observable that posts the registration request to the server
     */
    @POST("v2/register")
    Observable<RegisterResponse> register(@Body RegisterRequest registerRequest);

    /**
     * Refresh auth.
     *
     * @param request the request
     * @return the observable
     */
    @POST("v2/register/refresh-auth")
    Observable<AuthRefreshReponse> refreshAuth(@Body AuthRefreshRequest request);
}
