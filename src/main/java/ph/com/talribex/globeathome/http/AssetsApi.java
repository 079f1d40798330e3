/*
 * Retrofit declaration of one GET endpoint listing assets for a customer identifier, returned as
 * an Observable.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.AssetsResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AssetsApi {

  @GET("v3/cms/assets/assets-list") Observable<AssetsResponse> getAssets(
      @Query("customer_identifier") String customerIdentifier);
}
