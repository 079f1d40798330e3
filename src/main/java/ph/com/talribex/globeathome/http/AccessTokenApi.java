/*
 * Retrofit declarations for two GET token endpoints, resolved against the base URL of whichever
 * Retrofit instance creates them; credentials travel as query parameters and results arrive as
 * RxJava Observables.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccessTokenApi {

  @GET("v2/accesstoken")
  Observable<AccessTokenResponse> getAccessToken(@Query(value = "developer_id") String devId,
      @Query(value = "client_id") String clientId);

  @GET("v2/external/access-token")
  Observable<AccessTokenResponse> getExternalToken(@Query(value = "client_id") String clientID,
      @Query(value = "client_secret") String clientSecret);
}
