package ph.com.talribex.globeathome.repairbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.TechTrackerApiService;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.installtracker.info.InstallTrackerInfoActivity;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity;
import ph.com.talribex.globeathome.repairbooking.caretomigrate.ConfirmLocationActivity;

/**
 * Job "Book a repair visit", from the launcher: troubleshooting a line the checks find degraded
 * (drawer Help & Support, "Troubleshoot my connection") leads to confirming the service address,
 * telling since when the trouble runs, picking three preferred dates and times, agreeing to the
 * terms and sending the contact form; the request is confirmed, the server files a repair for the
 * customer on the first preferred date, and Help & Support's "Track my repair" shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairBookingTest {

    private static final String DEGRADED_LINE_CUSTOMER = "1030405060";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @After
    public void clearTheBookingState() {
        // RepairBookingActivity keeps the origin in a static.
        RepairBookingActivity.extraFragment = "";
    }

    @Test
    public void aVisitBookedWithThreePreferredDatesIsFiledAsARepairAndShowsOnTheTracker() throws Exception {
        SignedInCustomer.signIn(DEGRADED_LINE_CUSTOMER);
        LandingActivity landing = Launcher.helpAndSupport();
        Launcher.tapText(landing, "Troubleshoot my connection");
        Activity location = Launcher.until(Launcher.next(landing), ConfirmLocationActivity.class);
        Launcher.tap(location, R.id.btnNext);
        Activity feedback = Launcher.next(location);
        Launcher.choose(feedback, R.id.dd_subjects, "2 days");
        Launcher.tap(feedback, R.id.btnNext);
        Activity booking = Launcher.until(Launcher.next(feedback), RepairBookingActivity.class);
        assertFalse("no dates yet", booking.findViewById(R.id.btn_next).isEnabled());
        int day = 0;
        String firstDate = null;
        for (int picker : new int[] {R.id.dmpv1, R.id.dmpv2, R.id.dmpv3}) {
            Launcher.tap(HomeState.find(booking.findViewById(picker), View::isClickable));
            Dialog dates = LoginSteps.latestDialog();
            NumberPicker date = dates.findViewById(R.id.np_date);
            date.setValue(day++);
            firstDate = firstDate == null ? date.getDisplayedValues()[date.getValue()] : firstDate;
            Launcher.tap(dates.findViewById(R.id.btn_save));
        }
        ((EditText) booking.findViewById(R.id.et_contact)).setText("9181234567");
        Launcher.tap(booking, R.id.btn_next);
        Dialog terms = LoginSteps.latestDialog();
        Launcher.tap(terms.findViewById(R.id.iv_check));
        Launcher.tap(terms.findViewById(R.id.btn_positive));

        assertTrue(Launcher.shows(booking, "0917 555 0123"));
        Launcher.tap(booking, R.id.btn_send);
        Dialog send = LoginSteps.latestDialog();
        Launcher.tap(send.findViewById(R.id.iv_check));
        Launcher.tap(send.findViewById(R.id.btn_positive));

        Activity result = Launcher.next(booking);
        assertTrue(Launcher.shows(result, "Your request has been successfully submitted!"));

        Launcher.tapText(landing, "Track my repair");
        Activity steps = Launcher.until(Launcher.next(landing), InstallTrackerInfoActivity.class);
        Results filed = TechTrackerApiService.createTechTrackerApiServiceInstance()
                .getTechWorkOrder(RuntimeEnvironment.getApplication(), DEGRADED_LINE_CUSTOMER, "repair", "precheck").blockingFirst().getResults();
        assertEquals("REPAIR", filed.getType());
        assertTrue(Launcher.shows(steps, "Work Order Number: " + filed.getWorkOrderNumber()));
        assertTrue("the first preferred date is the visit", Launcher.shows(steps, "Scheduled on: " + new SimpleDateFormat("MMMM dd, yyyy", Locale.US)
                .format(new SimpleDateFormat("EEEE d MMMM yyyy", Locale.ENGLISH).parse(firstDate))));
    }
}
