package ph.com.talribex.globeathome.http.model;

/**
 * Response of removing an account from the SIM expiry list. The app reads no key of it.
 */
public class PrepaidSimExpiryDeletionResponse {
}
