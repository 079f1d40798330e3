/*
 * Enumerates compool actions, each carrying the request string returned by getAction; only
 * ADD_MEMBER exists.
 */
package ph.com.talribex.globeathome.compool.model;

public enum CompoolAction {
    ADD_MEMBER("add-member");
    
    private final String action;

    private CompoolAction(String action) {
        this.action = action;
    }

    public final String getAction() {
        return this.action;
    }
}
