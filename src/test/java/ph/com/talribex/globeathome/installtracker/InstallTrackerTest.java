package ph.com.talribex.globeathome.installtracker;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;
import ph.com.talribex.globeathome.installtracker.form.InstallTrackerActivity;
import ph.com.talribex.globeathome.installtracker.info.InstallTrackerInfoActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.repairbooking.caretomigrate.ConfirmLocationActivity;
import ph.com.talribex.globeathome.walkthrough.WalkthroughActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Track my installation or repair (jobs.md §3 job 30). On a fresh install, from the launcher's
 * walkthrough to the enrolment page, whose "track status" opens InstallTrackerActivity: a work
 * order number is looked up (v2/external/work-order) and an order still under way (status 1 to 6)
 * opens the step list of InstallTrackerInfoActivity; an unknown number is answered under its field.
 * Signed in, Help & Support's "Track my repair" opens the steps of the customer's repair visit.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackerTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @After
    public void useTheCustomerTokenAgain() {
        AuthenticationInterceptor.shouldUseExternalToken = false;
    }

    private static Activity lookUp(String workOrder) throws Exception {
        Activity walkthrough = Launcher.startUntil(WalkthroughActivity.class);
        Launcher.tap(walkthrough, R.id.btn_walkthrough_start);
        Activity enrol = Launcher.next(walkthrough);
        Launcher.tap(enrol, R.id.tv_track_status);
        Activity form = Launcher.until(Launcher.next(enrol), InstallTrackerActivity.class);
        Launcher.tap(form, R.id.view_clickable_work_order);
        ((EditText) form.findViewById(R.id.tb_work_order)).setText(workOrder);
        Launcher.tap(form, R.id.btn_send);
        return form;
    }

    @Test
    public void aWorkOrderUnderWayShowsItsSteps() throws Exception {
        Activity form = lookUp("WO-2026-004512");

        Activity steps = Launcher.until(Launcher.next(form), InstallTrackerInfoActivity.class);
        assertEquals("work_order_number", steps.getIntent().getStringExtra(InstallTrackerInfoActivity.Companion.getEXTRA_REQUEST_TYPE()));
        assertTrue(Launcher.shows(steps, "Work Order Number: WO-2026-004512"));
        assertTrue(Launcher.shows(steps, "Technician has been assigned"));
    }

    @Test
    public void helpAndSupportsTrackerShowsTheVisitsSteps() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.helpAndSupport();

        Launcher.tapText(landing, "Track my repair");

        Activity steps = Launcher.until(Launcher.next(landing), InstallTrackerInfoActivity.class);
        assertTrue(Launcher.shows(steps, "Work Order Number: WO-2026-004512"));
    }

    @Test
    public void helpAndSupportsTrackerWithNoVisitRunsTheSystemsCheck() throws Exception {
        SignedInCustomer.signIn("1030405060");
        LandingActivity landing = Launcher.helpAndSupport();

        Launcher.tapText(landing, "Track my repair");
        Launcher.tapText(landing, "Run a systems check");

        Launcher.until(Launcher.next(landing), ConfirmLocationActivity.class);
    }

    @Test
    public void anUnknownWorkOrderIsAnsweredUnderItsField() throws Exception {
        Activity form = lookUp("WO-0000-000000");

        assertTrue(Launcher.shows(form, "We could not find a work order for this account."));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_error_work_order).getVisibility());
        assertNull(Launcher.next(form));
    }

    @Test
    public void deletingASpaceOfTheContactNumberDeletesTheDigitBeforeIt() throws Exception {
        Activity walkthrough = Launcher.startUntil(WalkthroughActivity.class);
        Launcher.tap(walkthrough, R.id.btn_walkthrough_start);
        Activity enrol = Launcher.next(walkthrough);
        Launcher.tap(enrol, R.id.tv_track_status);
        Activity form = Launcher.until(Launcher.next(enrol), InstallTrackerActivity.class);
        Launcher.tap(form, R.id.view_clickable_contact);
        EditText contact = form.findViewById(R.id.tb_contact);
        contact.setText("917 123 4567");
        contact.getText().delete(3, 4);
        assertEquals("911 234 567", contact.getText().toString());
    }
}
