package ph.com.talribex.globeathome.push.fcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.notificationsinbox.NotificationsInboxDetailsActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push notifications (jobs.md N2): a data message delivered by FCM to BBAppMessagingService is
 * posted as a notification whose tap opens the screen its category asks for, carrying the badge
 * count, or the PIN login while the app is locked.
 */
@RunWith(RobolectricTestRunner.class)
public class BBAppMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetProcessState() {
        BBAppMessagingService.setBadgeCount(0);
        LandingFragment.setNeedsRefresh(false);
        LandingFragment.setIsFromCMS(false);
    }

    private void deliver(String... keysAndValues) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(BBAppMessagingService.class).create().get().handleIntent(message);
    }

    private List<Notification> posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static boolean landingNeedsRefresh() {
        try {
            java.lang.reflect.Field flag = LandingFragment.class.getDeclaredField("needsRefresh");
            flag.setAccessible(true);
            return flag.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent tapOf(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aCmsAdvisoryIsPostedWithItsBadgeAndOpensItsInboxDetail() {
        LoginStatePrefs.setIsLocked(false);

        deliver("category", "CMS", "notification_type", "ADVISORY", "bbMessageId", "MSG-7",
                "customer_identifier", "0012345678", "title", "Scheduled maintenance",
                "body", "Service may be slow tonight.", "badge", "3");

        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Scheduled maintenance", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Service may be slow tonight.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(3, notification.number);
        assertEquals(3, BBAppMessagingService.getBadgeCount());
        Intent tap = tapOf(notification);
        assertEquals(NotificationsInboxDetailsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("MSG-7", tap.getStringExtra(BBAppMessagingService.BB_MESSAGE_ID));
        assertEquals("Scheduled maintenance", tap.getStringExtra(BBAppMessagingService.KEY_TITLE));
        assertEquals("Service may be slow tonight.", tap.getStringExtra(BBAppMessagingService.KEY_BODY));
        assertEquals("0012345678", tap.getStringExtra(BBAppMessagingService.CUSTOMER_IDENTIFICATION));
        assertTrue(tap.getBooleanExtra(BBAppMessagingService.FROM_CMS, false));
    }

    @Test
    public void aPromotionOpensTheLandingPageAndFlagsItForRefresh() {
        LoginStatePrefs.setIsLocked(false);

        deliver("category", "CMS", "notification_type", "PROMOTIONAL", "bbMessageId", "MSG-8", "customer_identifier", "0012345678",
                "title", "Double data", "body", "This weekend only.");

        Intent tap = tapOf(posted().get(0));
        assertEquals(LandingActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(landingNeedsRefresh());
    }

    @Test
    public void whileLockedACmsPushOpensThePinLoginWithTheMessage() {
        LoginStatePrefs.setIsLocked(true);

        deliver("category", "CMS", "notification_type", "ADVISORY", "bbMessageId", "MSG-9", "customer_identifier", "0012345678",
                "title", "Bill ready", "body", "Your bill is ready.");

        Intent tap = tapOf(posted().get(0));
        assertEquals(PinCodeBaseActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(Constants.BbappState.PIN_LOGIN.getState(), tap.getStringExtra("state"));
        assertEquals("MSG-9", tap.getStringExtra(BBAppMessagingService.BB_MESSAGE_ID));
    }

    @Test
    public void aTechTrackerUpdateBroadcastsTheStatusAndOpensTheLandingPageOnItsAccount() {
        LoginStatePrefs.setIsLocked(false);
        Account account = new Account();
        account.setAccountNum("0012345678");
        account.setAccountType("POSTPAID");
        account.save();

        deliver("category", "TECH_TRACKER", "status", "in progress", "account_number", "0012345678",
                "title", "Technician on the way", "body", "Arriving in 30 minutes.");

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent update = broadcasts.get(broadcasts.size() - 1);
        assertEquals("ph.com.talribex.globeathome.TECHTRACKERUPDATE", update.getAction());
        assertEquals("IN PROGRESS", update.getStringExtra("extra_techupdate"));
        Notification notification = posted().get(0);
        assertEquals("bbapp_techtracker_channel", notification.getChannelId());
        Intent tap = tapOf(notification);
        assertEquals(LandingActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("0012345678", tap.getStringExtra(BBAppMessagingService.EXTRA_SWITCH_ACCOUNT_NUM));
        assertTrue(landingNeedsRefresh());
    }

    @Test
    public void twoPushesForTwoAccountsEachOpenTheirOwnAccount() throws Exception {
        LoginStatePrefs.setIsLocked(false);
        for (String number : new String[] {"0012345678", "0087654321"}) {
            Account account = new Account();
            account.setAccountNum(number);
            account.setAccountType("POSTPAID");
            account.save();
        }

        deliver("category", "TECH_TRACKER", "status", "scheduled", "account_number", "0012345678",
                "title", "Visit booked", "body", "Tomorrow at 9 AM.");
        Thread.sleep(5);
        deliver("category", "TECH_TRACKER", "status", "scheduled", "account_number", "0087654321",
                "title", "Visit booked", "body", "Tomorrow at 1 PM.");

        List<Notification> notifications = posted();
        assertEquals(2, notifications.size());
        for (Notification notification : notifications) {
            String account = notification.extras.getString(Notification.EXTRA_TEXT).contains("9 AM") ? "0012345678" : "0087654321";
            assertEquals(account, tapOf(notification).getStringExtra(BBAppMessagingService.EXTRA_SWITCH_ACCOUNT_NUM));
        }
    }

    @Test
    public void aKwiksetPushMakesItsAccountTheCurrentUser() {
        LoginStatePrefs.saveCurrentUserId("0099999999");
        LoginStatePrefs.setIsLocked(false);

        deliver("category", "kwikset", "account_number", "0012345678",
                "title", "Smart lock", "body", "Your door was unlocked.");

        assertEquals("0012345678", LoginStatePrefs.getCurrentUserId());
        Notification notification = posted().get(0);
        assertEquals("bbapp_kwikset_channel", notification.getChannelId());
        assertEquals(LandingActivity.class.getName(), tapOf(notification).getComponent().getClassName());
        assertFalse(tapOf(notification).hasExtra(BBAppMessagingService.EXTRA_SWITCH_ACCOUNT_NUM));
    }
}
