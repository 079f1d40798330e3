package ph.com.talribex.globeathome.push.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "push messages on the second channel" (jobs.md N3): a message that the campaign channel
 * delivers to PushListenerService is broadcast as sns-notification to the home screen's receiver;
 * a campaign's message that arrives while the app is in the background is posted as its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushListenerServiceTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aMessageOnTheSecondChannelReachesTheHomeScreensReceiver() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        Object receiver = field(landing, "notificationReceiver");

        Intent message = new Intent().putExtra("from", "campaigns").putExtra("message", "Your bill is ready.");
        Robolectric.buildService(PushListenerService.class).create().get().onStartCommand(message, 0, 1);

        // LocalBroadcastManager hands the broadcast to its receivers on the main looper's next turn.
        List<Object> to = new ArrayList<>();
        Intent sent = null;
        for (Object pending : (List<?>) field(LocalBroadcastManager.getInstance(landing), "mPendingBroadcasts")) {
            sent = (Intent) field(pending, "intent");
            for (Object record : (List<?>) field(pending, "receivers")) {
                to.add(field(record, "receiver"));
            }
        }
        assertTrue(to.contains(receiver));
        assertEquals(PushListenerService.ACTION_SNS_NOTIFICATION, sent.getAction());
        assertEquals("campaigns", sent.getStringExtra(PushListenerService.INTENT_SNS_NOTIFICATION_FROM));
        assertEquals("Your bill is ready.", PushListenerService.getMessage(sent.getBundleExtra(PushListenerService.INTENT_SNS_NOTIFICATION_DATA)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((List<?>) field(LocalBroadcastManager.getInstance(landing), "mPendingBroadcasts")).isEmpty());
    }

    @Test
    public void aCampaignMessageInTheBackgroundIsPostedAsItsNotification() throws Exception {
        Launcher.home(SignedInCustomer.POSTPAID);
        // The customer leaves the app: the host now ranks its process in the background.
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        Intent campaign = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "campaigns")
                .putExtra("pinpoint.campaign.campaign_id", "CAMPAIGN-1").putExtra("pinpoint.campaign.campaign_activity_id", "ACTIVITY-1")
                .putExtra("pinpoint.notification.title", "Double data").putExtra("pinpoint.notification.body", "This weekend only.");
        Robolectric.buildService(PushListenerService.class, campaign).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(LoginSteps.await(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Double data", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("This weekend only.", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
