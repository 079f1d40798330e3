/*
 * Retrofit declarations for listing prepaid promos and for checking specific promos. Both are
 * keyed by customer identifier.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.PrepaidPromosResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PrepaidPromosApi {

    @GET("v2/cms/spiels/promos")
    Observable<PrepaidPromosResponse> getPrepaidPromos(@Query("customer_identifier") String customerIdentifier);

    /**
     * promoIds is sent as one promo_id query value, exactly as the caller formats it.
     */
    @GET("v2/cms/spiels/check-promos")
    Observable<PrepaidPromosResponse> checkPrepaidPromos(@Query("customer_identifier") String customerIdentifier, @Query("promo_id") String promoIds);
}
