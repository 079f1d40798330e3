/*
 * Retrofit endpoint that fetches the survey forms for one customer, sent as the
 * customer_identifier query parameter.
 */
package ph.com.talribex.globeathome.http;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.MedalliaResponse;

public interface MedalliaApi {
  @GET("v2/medallia/survey-forms")
  Observable<MedalliaResponse> getForms(@Query("customer_identifier") String customer_identifier);
}
