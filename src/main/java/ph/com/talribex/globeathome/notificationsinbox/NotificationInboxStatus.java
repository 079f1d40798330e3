/*
 * Holds the status strings a notification item can carry; the helper compares against UNREAD.
 */
package ph.com.talribex.globeathome.notificationsinbox;

public class NotificationInboxStatus {
    public final static String UNREAD = "UNREAD";
    public final static String READ = "READ";
    public final static String DELETED = "DELETED";
}
