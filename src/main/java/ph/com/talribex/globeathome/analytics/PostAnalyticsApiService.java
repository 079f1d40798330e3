package ph.com.talribex.globeathome.analytics;

import android.content.Context;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.BaseApiService;
import ph.com.talribex.globeathome.http.model.PostAnalytics;
import ph.com.talribex.globeathome.http.model.PostAnalyticsGuest;

/**
 * One shared instance per process, used by PostAnalyticsManager and PostAnalyticsGuestManager.
 */
public class PostAnalyticsApiService extends BaseApiService {
    private static PostAnalyticsApiService postAnalyticsApiService;

    private PostAnalyticsApi postAnalyticsApi;

    private PostAnalyticsApiService() {
        postAnalyticsApi = retrofit.create(PostAnalyticsApi.class);
    }

    public static PostAnalyticsApiService instance() {
        if (postAnalyticsApiService == null) {
            postAnalyticsApiService = new PostAnalyticsApiService();
        }
        return postAnalyticsApiService;
    }

    public Observable<PostAnalyticsResponse> uploadAnalytics(PostAnalytics postAnalytics, Context context) {
        return postAnalyticsApi.uploadAnalytics(postAnalytics);
    }

    /**
     * Guests have no access token of their own; the caller switches the interceptor to the
     * external token before this call.
     */
    public Observable<PostAnalyticsResponse> uploadGuestAnalytics(PostAnalyticsGuest postAnalyticsGuest) {
        return postAnalyticsApi.uploadGuestAnalytics(postAnalyticsGuest);
    }

    public Observable<PostAnalyticsResponse> getServerTime(Context context) {
        return postAnalyticsApi.getServerTime();
    }

    public Observable<PostAnalyticsResponse> checkAvailment(String customerIdentifier, String keyword, String start, String end) {
        return postAnalyticsApi.checkAvailment(customerIdentifier, keyword, start, end);
    }
}
