/*
 * Holds notification type strings; KwiksetTakeoverPageContent compares LOCATION_DEVIATION against
 * a notification's type to pick its image.
 */
package ph.com.talribex.globeathome.kwikset;

public class KwiksetNotificationType {
    public final static String LOCATION_DEVIATION = "Location Deviation";
    public final static String NON_LOCATION_DEVIATION = "No Location Deviation";
}
