package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.BookAnAppointmentRequest;
import ph.com.talribex.globeathome.http.model.BookAnAppointmentResponse;
import ph.com.talribex.globeathome.http.model.SubmittedBookAnAppointmentResponse;
import ph.com.talribex.globeathome.http.model.TechLocResponse;
import ph.com.talribex.globeathome.http.model.WorkOrderStatusRequest;
import ph.com.talribex.globeathome.http.model.WorkOrderStatusResponse;
import ph.com.talribex.globeathome.http.model.email.MigrationEmailResponse;
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;

import codec.annotation.a;
import codec.annotation.f_2;
import codec.annotation.o_2;
import codec.annotation.t_2;

/**
 * Endpoint declarations. Paths are relative, and versions differ per endpoint, so the v2, v3 and
 * v6 paths must each stay as written.
 */
public interface TechTrackerApi {

    @f_2("v2/tech-tracker/location")
    g_2<TechLocResponse> getTechLocation(
            @t_2("account_number") String landlineAccntNum
    );


    /**
     * Same v6 path as getTechWorkOrderTemp, plus a usage query value. TechTrackerApiService
     * defines the values "precheck" and "tech_tracker" for it.
     */
    @f_2("v6/work-orders/tracker")
    g_2<WorkOrderResponse> getTechRepairWorkOrder(
            @t_2("customer_identifier") String accountNumber,
            @t_2("type") String accountType,
            @t_2("usage") String usage
    );


    /**
     * The older v3 path of the tracker. It takes no usage value, unlike the v6 reads.
     */
    @f_2("v3/work-orders/tracker")
    g_2<WorkOrderResponse> getTechWorkOrder(
            @t_2("customer_identifier") String accountNumber,
            @t_2("type") String accountType
    );

    @f_2("v6/work-orders/tracker")
    g_2<WorkOrderResponse> getTechWorkOrderTemp(
            @t_2("customer_identifier") String accountNumber,
            @t_2("type") String accountType
    );

    @f_2("v2/tech-tracker/available-dates")
    g_2<BookAnAppointmentResponse> getAvailableDates(
            @t_2("customer_identifier") String customerIdentifier);

    @o_2("v2/tech-tracker/book-appointment")
    g_2<SubmittedBookAnAppointmentResponse> bookAnAppointment(
            @a BookAnAppointmentRequest request);

    @o_2("v2/tech-tracker/notify")
    g_2<WorkOrderStatusResponse> notifyWorkOrderStatus(
            @a WorkOrderStatusRequest request);

    /**
     * Shares its v6 path with the two tracker reads, but posts a request body instead of sending
     * query values.
     */
    @o_2("v6/work-orders/tracker")
    g_2<MigrationEmailResponse> createWorkOrder(
            @a WorkOrderRequest requestParams
    );
}
