package ph.com.talribex.globeathome.notificationsinbox;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.NotificationsInboxApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read my notifications (jobs.md §3 job 32): from the launcher, the home's bell opens the inbox of
 * the enrolled accounts (v3/device/notifs-inbox) by category; the Bill Reminder category lists the
 * bill message, which opens on its page and is marked read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theBellOpensABillMessageWhichIsThenRead() throws Exception {
        String customer = SignedInCustomer.POSTPAID;
        LandingActivity landing = Launcher.home(customer);
        assertEquals(1, unreadOnServer(customer));

        Activity message = Launcher.inboxMessage(landing, "Bill Reminder", "Your December bill is ready");

        assertTrue(Launcher.shows(message, "Your December bill is ready"));
        Launcher.tap(landing, R.id.notif_inbox);
        assertEquals(0, unreadOnServer(customer));
    }

    @Test
    public void theBillMessagesPayNowOpensTheDashboard() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        Activity message = Launcher.inboxMessage(landing, "Bill Reminder", "Your December bill is ready");

        Launcher.tap(message, R.id.btn_view_details);

        Launcher.startedBy(message, DashboardActivity.class);
    }

    @Test
    public void theDashboardOpenedByPayNowStaysWhenThePhoneTurns() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        Activity message = Launcher.inboxMessage(landing, "Bill Reminder", "Your December bill is ready");
        Launcher.tap(message, R.id.btn_view_details);
        Activity dashboard = Launcher.startedBy(message, DashboardActivity.class);

        Activity turned = Launcher.turn(dashboard).get(0);

        for (Intent next = shadowOf(turned).getNextStartedActivity(); next != null; next = shadowOf(turned).getNextStartedActivity()) {
            assertNotEquals("the home opened over the dashboard", LandingActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    private static int unreadOnServer(String customer) {
        return NotificationsInboxApiService.createServiceInstance(RuntimeEnvironment.getApplication())
                .getNotifications(customer, "").blockingFirst().getResults()[0].getUnreadCount();
    }
}
