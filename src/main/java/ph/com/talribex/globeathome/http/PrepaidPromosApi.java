package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.PrepaidPromosResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PrepaidPromosApi {

    @GET("v2/cms/spiels/promos")
    g_2<PrepaidPromosResponse> getPrepaidPromos(@Query("customer_identifier") String customerIdentifier);

    @GET("v2/cms/spiels/check-promos")
    g_2<PrepaidPromosResponse> checkPrepaidPromos(@Query("customer_identifier") String customerIdentifier, @Query("promo_id") String promoIds);
}
