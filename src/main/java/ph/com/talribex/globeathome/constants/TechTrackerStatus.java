/*
 * Category tag and status strings for the tech tracker. ASSIGNED holds the value "SCHEDULED" and
 * IN_PROGRESS contains a space, so compare against these constants rather than the field names.
 */
package ph.com.talribex.globeathome.constants;

public class TechTrackerStatus {

    private TechTrackerStatus() {
    }

    public static final String TT_CATEGORY = "TECH_TRACKER";
    public static final String OPEN = "OPEN";
    public static final String ASSIGNED = "SCHEDULED";
    public static final String COMPLETED = "COMPLETED";
    public static final String DELAYED = "DELAYED";
    public static final String CANCELLED = "CANCELLED";
    public static final String IN_PROGRESS = "IN PROGRESS";
}
