/*
 * Declares the offer endpoints as a Retrofit interface. Each method returns an Observable that
 * makes its HTTP call when subscribed, with the path resolved against the base URL of the Retrofit
 * instance. MyOffersApiService calls these methods and puts the access-token step in front.
 */
package ph.com.talribex.globeathome.landing.myoffer;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferCheckResponse;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferGCashRequest;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferRequest;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferResponse;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferSubscriptionResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyOffersApi {
    @GET("v4/promotion/offers")
    Observable<MyOfferResponse> fetchMyOffersPromo(@Query("customer_identifier") String customerIdentifier);

    /**
     * This method and subscribeGCashMyOffer post to the same path and differ only in their body
     * type.
     */
    @POST("v5/promotion/offers")
    Observable<MyOfferSubscriptionResponse> subscribeMyOffer(@Body MyOfferRequest request);

    @POST("v5/promotion/offers")
    Observable<MyOfferSubscriptionResponse> subscribeGCashMyOffer(@Body MyOfferGCashRequest request);

    /**
     * Posts a MyOfferRequest to the v5 check-offers path, whereas checkOffers reads the v4 path by
     * GET.
     */
    @POST("v5/promotion/check-offers")
    Observable<MyOfferSubscriptionResponse> subscribeMyOfferShareApromo(@Body MyOfferRequest request);

    @GET("v4/promotion/check-offers")
    Observable<MyOfferCheckResponse> checkOffers(
            @Query("customer_identifier") String customerIdentifier,
            @Query("id") String offerToShareID
    );
}
