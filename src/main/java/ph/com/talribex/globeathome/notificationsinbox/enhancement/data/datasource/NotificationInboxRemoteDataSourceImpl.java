/*
 * Holds the SharedPreferences key under which the whole inbox JSON is stored. The cache data
 * source reads and writes that key through the static Constant instance.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationInboxRemoteDataSourceImpl implements NotificationInboxRemoteDataSource {

    public static final class Constant {
        private Constant() {
        }

        public final String getNOTIFICATION_INBOX() {
            return NotificationInboxRemoteDataSourceImpl.NOTIFICATION_INBOX;
        }

        public Constant(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Constant Constant = new Constant(null);
    private static String NOTIFICATION_INBOX = "notifications_inbox";
}
