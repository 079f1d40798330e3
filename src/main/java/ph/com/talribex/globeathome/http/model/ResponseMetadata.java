package ph.com.talribex.globeathome.http.model;

/**
 * The "ResponseMetadata" object of a reconnection response. The app reads no key of it.
 */
public class ResponseMetadata {
}
