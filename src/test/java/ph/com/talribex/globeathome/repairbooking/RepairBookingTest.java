package ph.com.talribex.globeathome.repairbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.TechTrackerApiService;
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity;

/**
 * Job "Book a repair visit", on the route the repair feedback screen opens for an issue it cannot
 * name (RepairFeedbackActivity, origin FROM_KQI): the contact form shows the customer's verified
 * contacts; sending after agreeing to the terms files a ticket on the server and tells the
 * customer the message was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairBookingTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @After
    public void clearTheBookingState() {
        // RepairBookingActivity keeps the origin in a static.
        RepairBookingActivity.extraFragment = "";
    }

    @Test
    public void sendingTheFormAfterAgreeingFilesATicket() throws Exception {
        Context context = ServiceCustomer.signInPostpaid();
        Intent intent = new Intent(context, RepairBookingActivity.class);
        intent.putExtra(RepairBookingActivity.EXTRA_ORIGIN, "FROM_KQI");
        intent.putExtra(RepairBookingActivity.EXTRA_MESSAGE, "< 7");
        RepairBookingActivity screen = Robolectric.buildActivity(RepairBookingActivity.class, intent).setup().get();
        TextView email = null;
        for (int i = 0; i < 100 && (email == null || email.getText().length() == 0); i++) {
            idle();
            email = screen.findViewById(R.id.sptxt_account_details_email);
        }
        assertNotNull(email);
        assertEquals("maria.santos@mail.example", email.getText().toString());

        screen.findViewById(R.id.btn_send).performClick();
        idle();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        View send = terms.findViewById(R.id.btn_positive);
        terms.findViewById(R.id.iv_check).performClick();
        assertTrue(send.isEnabled());
        send.performClick();

        boolean sent = false;
        for (int i = 0; i < 200 && !sent; i++) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            sent = latest != terms && latest != null && latest.isShowing()
                    && hasText(latest.getWindow().getDecorView(), "Your message has been sent!");
        }
        assertTrue("the sent message shows", sent);
        assertFalse(terms.isShowing());
        // The customer's newest ticket is the filed one.
        assertEquals("TICKET", TechTrackerApiService.createTechTrackerApiServiceInstance()
                .getTechWorkOrder(context, ServiceCustomer.POSTPAID, "ticket", "precheck").blockingFirst().getResults().getType());
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        Thread.sleep(25);
    }
}
