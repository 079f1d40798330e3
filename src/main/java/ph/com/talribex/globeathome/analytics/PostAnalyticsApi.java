package ph.com.talribex.globeathome.analytics;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.PostAnalytics;
import ph.com.talribex.globeathome.http.model.PostAnalyticsGuest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * This interface describes the analytics API: session uploads, the server time and the
 * pending-availment check.
 */
public interface PostAnalyticsApi {

    @POST("v2/analytics/events")
    Observable<PostAnalyticsResponse> uploadAnalytics(@Body PostAnalytics postAnalytics);

    @POST("v2/analytics/guest-events")
    Observable<PostAnalyticsResponse> uploadGuestAnalytics(@Body PostAnalyticsGuest postAnalyticsGuest);

    @GET("v2/analytics/server-time")
    Observable<PostAnalyticsResponse> getServerTime();

    @GET("v2/analytics/availment")
    Observable<PostAnalyticsResponse> checkAvailment(@Query("customer_identifier") String customerIdentifier, @Query("keyword") String keyword,
                                                     @Query("start") String start, @Query("end") String end);
}
