package ph.com.talribex.globeathome.http.model;

/**
 * Response of the work order status call. The app reads no key of it.
 */
public class WorkOrderStatusResponse {
}
