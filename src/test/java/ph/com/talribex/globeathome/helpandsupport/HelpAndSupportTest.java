package ph.com.talribex.globeathome.helpandsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.TipsAndRemindersActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.repairbooking.takeover.RepairBookingTakeOverActivity;

/**
 * Jobs "Get help" and "Fix my connection myself": the help screen lists the customer's help
 * topics; a topic opens its page; "Troubleshoot my connection" runs the connection checks
 * (account, repair orders, outage, plan and data usage) and opens where they lead: the
 * troubleshooting steps for a prepaid line with data left, the repair take-over for a line with
 * no data left or with a repair already on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSupportTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private static HelpAndSupportActivity openHelp() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(HelpAndSupportActivity.class, new Intent()).setup().get();
        RecyclerView topics = screen.findViewById(R.id.faq_list_rv);
        for (int i = 0; i < 100 && (topics.getAdapter() == null || topics.getAdapter().getItemCount() == 0); i++) {
            idle();
        }
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 1080, 4000);
        return (HelpAndSupportActivity) screen;
    }

    private static List<String> titles(Activity screen) {
        RecyclerView topics = screen.findViewById(R.id.faq_list_rv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < topics.getChildCount(); i++) {
            titles.add(((TextView) topics.getChildAt(i).findViewById(R.id.faq_title)).getText().toString());
        }
        return titles;
    }

    private static void tap(Activity screen, String title) {
        RecyclerView topics = screen.findViewById(R.id.faq_list_rv);
        for (int i = 0; i < topics.getChildCount(); i++) {
            View row = topics.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.faq_title)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no topic " + title + " in " + titles(screen));
    }

    @Test
    public void theHelpTopicsAreListedAndTipsOpenTheirPage() throws Exception {
        ServiceCustomer.signIn(ServiceCustomer.PREPAID);
        HelpAndSupportActivity help = openHelp();

        List<String> titles = titles(help);
        assertEquals("Troubleshoot my connection", titles.get(0));
        assertEquals("Tips and reminders", titles.get(2));

        tap(help, "Tips and reminders");

        Intent next = waitForNextStartedActivity(help);
        assertNotNull(next);
        assertEquals(TipsAndRemindersActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void troubleshootingAPrepaidLineWithDataLeftOpensTheTroubleshootingSteps() throws Exception {
        ServiceCustomer.signIn(ServiceCustomer.PREPAID);
        HelpAndSupportActivity help = openHelp();

        tap(help, "Troubleshoot my connection");

        Intent next = waitForNextStartedActivity(help);
        assertNotNull(next);
        assertEquals(WhatSeemsToBeTheTroubleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void troubleshootingAPrepaidLineWithNoDataLeftOpensTheRepairTakeOver() throws Exception {
        ServiceCustomer.signIn("09270009999");
        HelpAndSupportActivity help = openHelp();

        tap(help, "Troubleshoot my connection");

        Intent next = waitForNextStartedActivity(help);
        assertNotNull(next);
        assertEquals(RepairBookingTakeOverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZERO_DATA", next.getStringExtra("EXTRA_TYPE"));
    }

    @Test
    public void troubleshootingAPostpaidLineWithARepairOnTheWayOpensTheRepairTakeOver() throws Exception {
        ServiceCustomer.signIn(ServiceCustomer.POSTPAID);
        HelpAndSupportActivity help = openHelp();

        tap(help, "Troubleshoot my connection");

        Intent next = waitForNextStartedActivity(help);
        assertNotNull(next);
        assertEquals(RepairBookingTakeOverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("REPAIR", next.getStringExtra("EXTRA_TYPE"));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        Thread.sleep(25);
    }

    /** The next screen, started from the help screen or from the application context its topics hold. */
    private static Intent waitForNextStartedActivity(Activity current) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
