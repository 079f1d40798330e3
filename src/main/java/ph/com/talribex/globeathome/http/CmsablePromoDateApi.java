/*
 * Retrofit declarations for the promotions spiels endpoint; both use the same path, and the second
 * adds a code query parameter alongside customer_identifier.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.CmsablePromoDateResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CmsablePromoDateApi {
    @GET("v2/cms/spiels/promotions")
    Observable<CmsablePromoDateResponse> getAllCmsablePromoDates(@Query("customer_identifier") String accountNumber);

    @GET("v2/cms/spiels/promotions")
    Observable<CmsablePromoDateResponse> getCmsablePromoDateByCode(@Query("customer_identifier") String accountNumber,
                                                           @Query("code") String code);
}
