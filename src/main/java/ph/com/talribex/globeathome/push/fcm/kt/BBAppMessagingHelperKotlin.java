/*
 * Routes a CMS push notification to one of three screen callbacks, based on the wrapped
 * MessagingData's lock-screen flag and notification type. The data is fixed at construction. Each
 * listener is set separately and may stay null. processCMSNotif reads the listeners at call time,
 * so they must be set before it runs; a missing listener means that outcome does nothing. Data
 * whose isFromCms is false triggers no callback.
 */
package ph.com.talribex.globeathome.push.fcm.kt;

public final class BBAppMessagingHelperKotlin {

    public interface OnShowLoginPageListener{
        void onShowLoginPage();
    }

    public interface OnShowLandingPageListener{
        void onShowLandingPage();
    }

    public interface OnShowNotificationInboxPageListener {
        void onShowNotificationInboxPage();
    }

    /**
     * Supplies the source flag, lock state and type that processCMSNotif reads on each call; it is
     * final, so one helper always serves the same data object.
     */
    private final MessagingData bbAppMessagingData;
    private OnShowLoginPageListener onShowLoginPageListener;
    private OnShowLandingPageListener onShowLandingPageListener;
    private OnShowNotificationInboxPageListener onShowNotificationInboxPageListener;

    public BBAppMessagingHelperKotlin(MessagingData bbAppMessagingData) {
        this.bbAppMessagingData = bbAppMessagingData;
    }

    /**
     * Method for handling notifications from CMS.
     * <p>
     * If the screen is locked, the login page listener is notified.
     * <p>
     * If the screen is unlocked, the notification type is checked: "PROMOTIONAL", "My Offers" and "Campaign"
     * notify the landing page listener, any other type notifies the notification inbox page listener.
     */
    public final void processCMSNotif() {
        // The two branches differ only in isLockedScreen, so when isFromCms is false neither
        // matches and the method returns without calling any listener.
        if(bbAppMessagingData.isFromCms()
                && bbAppMessagingData.isLockedScreen()) {
            if(onShowLoginPageListener != null) {
                onShowLoginPageListener.onShowLoginPage();
            }

        } else if(bbAppMessagingData.isFromCms()
                && !bbAppMessagingData.isLockedScreen()) {

            // A String switch throws NullPointerException if getNotificationType returns null.
            // Labels match exactly and case-sensitively, so "promotional" falls to the inbox
            // listener.
            switch (bbAppMessagingData.getNotificationType()) {
                case "PROMOTIONAL":
                case "My Offers":
                case "Campaign":
                    // Returning here ends the method just as the break would, since nothing
                    // follows the switch.
                    if(onShowLandingPageListener == null) { return; }
                    onShowLandingPageListener.onShowLandingPage();
                    break;
                default:
                    if(onShowNotificationInboxPageListener != null) {
                        onShowNotificationInboxPageListener.onShowNotificationInboxPage();
                    }
                    break;
            }
        }
    }

    public final OnShowLoginPageListener getOnShowLoginPageListener() {
        return onShowLoginPageListener;
    }

    public final OnShowLandingPageListener getOnShowLandingPageListener() {
        return onShowLandingPageListener;
    }

    public final OnShowNotificationInboxPageListener getOnShowNotificationInboxPageListener() {
        return onShowNotificationInboxPageListener;
    }

    public final void setOnShowLoginPageListener(OnShowLoginPageListener onShowLoginPageListener) {
        this.onShowLoginPageListener = onShowLoginPageListener;
    }

    public final void setOnShowLandingPageListener(OnShowLandingPageListener onShowLandingPageListener) {
        this.onShowLandingPageListener = onShowLandingPageListener;
    }

    public final void setOnShowNotificationInboxPageListener(OnShowNotificationInboxPageListener onShowNotificationInboxPageListener) {
        this.onShowNotificationInboxPageListener = onShowNotificationInboxPageListener;
    }
}
