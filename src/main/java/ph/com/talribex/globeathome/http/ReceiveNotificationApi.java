package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.ReceiveNotificationResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * This interface describes all the Receive Notification APIs.
 */
public interface ReceiveNotificationApi {

    /**
     * Gets notification.
     *
     * @param customerId the customer id
     * @return the notification response
     */
    @GET("v2/device/notifications")
    Observable<ReceiveNotificationResponse> getNotificationWith(@Query("customer_identifier") String customerId);
}
