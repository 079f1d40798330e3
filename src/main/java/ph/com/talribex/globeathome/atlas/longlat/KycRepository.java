/*
 * Retrofit endpoint for prepaid account details, sending the customer id as the
 * customer_identifier query parameter.
 */
package ph.com.talribex.globeathome.atlas.longlat;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KycRepository {
    @GET("v2/account/prepaid-details")
    Observable<KycDetailsResponse> getKycDetails(@Query(value = "customer_identifier") String customerId);
}
