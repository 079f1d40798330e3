/*
 * Four lowercase status strings for postpaid partners; unlike most holders here it has no private
 * constructor.
 */
package ph.com.talribex.globeathome.constants;

public class PostpaidPartnerStatus {

    public static final String REGISTERED = "registered";
    public static final String ACTIVE = "active";
    public static final String TERMINATED = "terminated";
    public static final String RESUBSCRIBE = "resubscribe";
}
