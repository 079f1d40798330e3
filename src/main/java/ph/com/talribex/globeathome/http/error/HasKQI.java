/*
 * Checked exception whose only content is a fixed error message.
 */
package ph.com.talribex.globeathome.http.error;

public class HasKQI extends Exception {
    public HasKQI() {
        super("HasKQI Error!!");
    }
}
