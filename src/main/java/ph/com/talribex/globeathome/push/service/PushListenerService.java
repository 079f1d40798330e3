package ph.com.talribex.globeathome.push.service;

import android.content.Intent;
import android.os.Bundle;

import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

import ph.com.talribex.globeathome.base.BbAllInOneApplication;

public class PushListenerService extends com.google.android.gms.gcm.GcmListenerService {
    /**
     * Receivers of broadcast() filter on this action and read the sender and bundle through the
     * two keys below. Renaming any of them breaks those receivers.
     */
    public static final String ACTION_SNS_NOTIFICATION = "sns-notification";
    public static final String INTENT_SNS_NOTIFICATION_FROM = "from";
    public static final String INTENT_SNS_NOTIFICATION_DATA = "data";

    private static final String LOG_TAG = PushListenerService.class.getSimpleName();

    /**
     * Helper method to extract push messages from the bundle.
     *
     * @param data bundle
     * @return message String
     */
    public static String getMessage(Bundle data) {
        // The message is read from key "default" if present, otherwise from key "message".
        return data.containsKey("default") ? data.getString("default")
                : data.getString("message", "");
    }

    /**
     * Helper to broadcast the push content.
     *
     * @param from The sender.
     * @param data The data.
     */
    private void broadcast(final String from, final Bundle data) {
        // The received bundle is forwarded whole under the data key, with no filtering or copying
        // of individual entries.
        final Intent intent = new Intent(ACTION_SNS_NOTIFICATION);
        intent.putExtra(INTENT_SNS_NOTIFICATION_FROM, from);
        intent.putExtra(INTENT_SNS_NOTIFICATION_DATA, data);

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        NotificationClient.CampaignPushResult pushResult = BbAllInOneApplication.pinpointManager.getNotificationClient()
                .handleGCMCampaignPush(from, data, this.getClass());
        // A campaign push in the background: the notification client has posted its notification;
        // any other message, and a campaign push in the foreground, is told to the screens.
        if (NotificationClient.CampaignPushResult.NOT_HANDLED.equals(pushResult)
                || NotificationClient.CampaignPushResult.APP_IN_FOREGROUND.equals(pushResult)) {
            broadcast(from, data);
        }
    }
}
