package ph.com.talribex.globeathome.push.fcm.kt;

/**
 * An interface offering common methods that push notification data objects implement
 */
public interface MessagingData {
    /**
     * BBAppMessagingHelperKotlin ignores the data unless this is true.
     */
    boolean isFromCms();
    boolean isLockedScreen();
    String getNotificationType();
    String getCustomerId();
}
