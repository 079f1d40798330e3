/*
 * Retrofit declarations for reading a customer's notifications inbox and posting status changes
 * for its entries. Each call returns a cold Observable that sends its HTTP request when
 * subscribed.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.http.model.UpdateNotificationsInboxRequest;
import ph.com.talribex.globeathome.http.model.UpdateNotificationsInboxResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotificationsInboxApi {

    /**
     * Retrofit sends count as the query text true or false. numbers is passed through unchanged as
     * a single query value.
     */
    @GET("v3/device/notifs-inbox")
    Observable<NotificationsInboxResponse> getNotifications(@Query("customer_identifier") String customerIdentifier, @Query("numbers") String numbers, @Query("count") boolean count);

    @POST("v2/device/update-notif-status")
    Observable<UpdateNotificationsInboxResponse> updateNotificationsStatus(@Body UpdateNotificationsInboxRequest updateNotificationsInboxRequest);
}
