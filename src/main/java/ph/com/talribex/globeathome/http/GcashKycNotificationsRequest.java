package ph.com.talribex.globeathome.http;

/**
 * One entry of the link_data array of a GcashKYCRequest. The app sends no link data, so the
 * entry has no fields of its own.
 */
public class GcashKycNotificationsRequest {
}
