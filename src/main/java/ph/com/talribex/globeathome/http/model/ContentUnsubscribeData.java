package ph.com.talribex.globeathome.http.model;

/**
 * The "results" object of a content unsubscribe call. The app reads no key of it.
 */
public class ContentUnsubscribeData {
}
