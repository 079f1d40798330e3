/*
 * Result values whose toString gives the upper-case text that status checks compare against.
 */
package ph.com.talribex.globeathome.analytics;

public enum InfoPointStatus {

    SUCCESS ("SUCCESS"),
    FAILED ("FAILED");

    private final String status;

    InfoPointStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return this.status;
    }
}
