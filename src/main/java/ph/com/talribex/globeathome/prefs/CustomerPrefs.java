/*
 * The constructor and delete are both empty, so creating or deleting has no effect.
 */
package ph.com.talribex.globeathome.prefs;

public class CustomerPrefs {
    public CustomerPrefs(String customerId) {

    }

    public void delete() {

    }
}
