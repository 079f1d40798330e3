/*
 * String constants for line status and modem status, each a pair of opposing values written in
 * title case.
 */
package ph.com.talribex.globeathome.constants;

public class BTSOutage {

    private BTSOutage() {
    }

    public static final String LINE_STATUS_GOOD = "Good";
    public static final String LINE_STATUS_DEGRADED = "Degraded";
    public static final String MODEM_STATUS_ACTIVE = "Active";
    public static final String MODEM_STATUS_INACTIVE = "Inactive";
}
