/*
 * Checked exception carrying only a fixed message and its type.
 */
package ph.com.talribex.globeathome.http.error;

public class HasOuttage extends Exception {
    public HasOuttage() {
        super("Outtage Error!!");
    }
}
