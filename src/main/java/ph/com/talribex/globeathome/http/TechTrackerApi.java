/*
 * Declares the Retrofit endpoints for technician location, appointment dates and booking,
 * work-order status notices, and work-order tracking. Each returns an RxJava Observable that
 * performs its HTTP call when subscribed. The paths have no leading slash, so Retrofit resolves
 * them under the path of the base URL set by the service that creates this interface.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.BookAnAppointmentRequest;
import ph.com.talribex.globeathome.http.model.BookAnAppointmentResponse;
import ph.com.talribex.globeathome.http.model.SubmittedBookAnAppointmentResponse;
import ph.com.talribex.globeathome.http.model.TechLocResponse;
import ph.com.talribex.globeathome.http.model.WorkOrderStatusRequest;
import ph.com.talribex.globeathome.http.model.WorkOrderStatusResponse;
import ph.com.talribex.globeathome.http.model.email.MigrationEmailResponse;
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TechTrackerApi {

    /**
     * The landline account number is sent as the account_number query parameter.
     */
    @GET("v2/tech-tracker/location")
    Observable<TechLocResponse> getTechLocation(
            @Query("account_number") String landlineAccntNum
    );


    /**
     * Same path as getTechWorkOrderTemp and as the createWorkOrder POST; this variant adds the
     * usage parameter. Retrofit leaves out a query parameter whose value is null, so a null usage
     * sends the same request as getTechWorkOrderTemp.
     */
    @GET("v6/work-orders/tracker")
    Observable<WorkOrderResponse> getTechRepairWorkOrder(
            @Query("customer_identifier") String accountNumber,
            @Query("type") String accountType,
            @Query("usage") String usage
    );


    /**
     * The only work-order read on the v3 path; the other two reads use v6.
     */
    @GET("v3/work-orders/tracker")
    Observable<WorkOrderResponse> getTechWorkOrder(
            @Query("customer_identifier") String accountNumber,
            @Query("type") String accountType
    );

    @GET("v6/work-orders/tracker")
    Observable<WorkOrderResponse> getTechWorkOrderTemp(
            @Query("customer_identifier") String accountNumber,
            @Query("type") String accountType
    );

    @GET("v2/tech-tracker/available-dates")
    Observable<BookAnAppointmentResponse> getAvailableDates(
            @Query("customer_identifier") String customerIdentifier);

    /**
     * The booking details travel only in the JSON body; no identifier goes in the query string.
     */
    @POST("v2/tech-tracker/book-appointment")
    Observable<SubmittedBookAnAppointmentResponse> bookAnAppointment(
            @Body BookAnAppointmentRequest request);

    @POST("v2/tech-tracker/notify")
    Observable<WorkOrderStatusResponse> notifyWorkOrderStatus(
            @Body WorkOrderStatusRequest request);

    /**
     * POSTs to the same path the v6 GET methods read, but expects a MigrationEmailResponse rather
     * than a WorkOrderResponse.
     */
    @POST("v6/work-orders/tracker")
    Observable<MigrationEmailResponse> createWorkOrder(
            @Body WorkOrderRequest requestParams
    );
}
