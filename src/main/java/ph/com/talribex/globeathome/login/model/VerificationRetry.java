/*
 * Holds retry state for a verification request: how many errors have occurred and when the last
 * request was made. The count can only grow, through incrementErrorCount, and the timestamp is
 * replaced through its setter. The caller decides the unit of the timestamp.
 */
package ph.com.talribex.globeathome.login.model;

public class VerificationRetry {
    private int errorCount;
    private long lastRequestTimeStamp;

    public VerificationRetry(long lastRequestTimeStamp, int errorCount) {
        this.lastRequestTimeStamp = lastRequestTimeStamp;
        this.errorCount = errorCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public long getLastRequestTimeStamp() {
        return lastRequestTimeStamp;
    }

    public void incrementErrorCount() {
        ++errorCount;
    }

    public void setLastRequestTimeStamp(long lastRequestTimeStamp) {
        this.lastRequestTimeStamp = lastRequestTimeStamp;
    }
}
