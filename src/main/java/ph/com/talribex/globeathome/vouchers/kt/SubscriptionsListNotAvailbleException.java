/*
 * Error raised when a subscription lookup yields no response or no results.
 */
package ph.com.talribex.globeathome.vouchers.kt;

public final class SubscriptionsListNotAvailbleException extends Throwable {
    public SubscriptionsListNotAvailbleException() {
        super("Subscriptions list is not available!");
    }
}
