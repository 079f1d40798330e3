/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package ph.com.talribex.globeathome.maintenance;

public final class UserHasLoggedAccount extends RuntimeException {
    public UserHasLoggedAccount(String message) {
        super(message);
    }
}
