/*
 * Retry limits for SMS, email and security verification plus a hold period in hours; SMS and email
 * share a limit of 6, security allows 3.
 */
package ph.com.talribex.globeathome.constants;

public class Verification {

    private Verification() {
    }

    public static final int MAX_SMS_VER_RETRY = 6;
    public static final int MAX_EMAIL_VER_RETRY = 6;
    public static final int MAX_SECURITY_VER_RETRY = 3;
    public static final int HOLD_VER_DURATION_HOURS = 24;
}
