/*
 * Lists four display states for install tracker info items, each carrying its own name as its
 * string value.
 */
package ph.com.talribex.globeathome.installtracker.info;

public enum InstallTrackerInfoStatus {
    DONE("DONE"),
    DONE_INSTALLATION("DONE_INSTALLATION"),
    IN_PROGRESS("IN_PROGRESS"),
    DISABLED("DISABLED");

    private final String value;

    InstallTrackerInfoStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
