package ph.com.talribex.globeathome.notificationsinbox.errors;

/**
 * Exception thrown when trying to access cached notifications data but none exists.
 */
public class NoCachedNotificationsResponseException extends IllegalArgumentException {

    /**
     * Extends IllegalArgumentException, so handlers written for that type also catch this one.
     */
    public NoCachedNotificationsResponseException() {
        super("No cached notifications!!!");
    }
}
