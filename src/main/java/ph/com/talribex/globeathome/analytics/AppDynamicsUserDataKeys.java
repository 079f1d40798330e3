package ph.com.talribex.globeathome.analytics;

/**
 * The names under which AppDynamicsAnalytics passes each value to Instrumentation.setUserData.
 */
public final class AppDynamicsUserDataKeys {

    private AppDynamicsUserDataKeys(){
        // required empty private constructor
    }

    public static final String USER_ID = "USER_ID";
    public static final String ACTION = "ACTION";
    public static final String STATUS = "STATUS";
    public static final String ITEM_ID = "ITEM_ID";
}
