/*
 * String constants naming custom metrics and actions; the private constructor keeps the holder
 * from being instantiated.
 */
package ph.com.talribex.globeathome.analytics;

public final class AppDynamicsCustomMetricKeys {

    private AppDynamicsCustomMetricKeys(){
        // required empty private constructor
    }

    public static final String BBAPP_PURCHASE_HOMESURF = "BBAPP_PURCHASE_HOMESURF";
    public static final String BBAPP_PURCHASE_VOLUME_BOOST = "BBAPP_PURCHASE_VOLUME_BOOST";
    public static final String BBAPP_LINKOUT_PAYBILL = "BBAPP_LINKOUT_PAYBILL";
    /**
     * The value differs from the constant's name, and GoogleAnalyticsForFirebase builds event
     * names from this value.
     */
    public static final String BBAPP_PURCHASE_FREE_10GB = "BBAPP_ACTIVATION_FREE10GB";
    public static final String BBAPP_REQUEST_PLAN_UPGRADE = "BBAPP_REQUEST_PLAN_UPGRADE";
}
