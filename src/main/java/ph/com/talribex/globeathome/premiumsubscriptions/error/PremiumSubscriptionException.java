/*
 * A checked throwable that carries only a message string and extends Throwable directly.
 */
package ph.com.talribex.globeathome.premiumsubscriptions.error;

public class PremiumSubscriptionException extends Throwable {
    public PremiumSubscriptionException(String string) {
        super(string);
    }
}
