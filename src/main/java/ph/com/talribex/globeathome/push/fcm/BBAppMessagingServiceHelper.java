/*
 * Declares an empty public class with no members or behavior.
 */
package ph.com.talribex.globeathome.push.fcm;

public class BBAppMessagingServiceHelper {
}
