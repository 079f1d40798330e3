package ph.com.talribex.globeathome.forms;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.TemporaryDisconnectView;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.login.verify.fragment.DatePickerFragment;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "get a disconnected account reconnected": the disconnected customer, from the home's
 * disconnection card, sees the overdue balance, says they already paid, fills in the payment and sends the reconnection request, which
 * the back end records and the home shows as pending; an incomplete form is not sent; a voluntarily disconnected customer asks for
 * the reconnection from the home's card.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectionTest {

    private static final String DISCONNECTED = "1020304050";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> ReplacementServerRule.seedAccount(seed, SignedInCustomer.POSTPAID)
            .getAsJsonObject("details").addProperty("status", "VOLUNTARY DISCONNECTED"));

    @After
    public void resetHomeRefresh() {
        LandingFragment.setNeedsRefresh(false);
    }

    @Test
    public void alreadyPaidFormSendsTheReconnectionRequestWhichTheHomeShowsAsPending() throws Exception {
        SignedInCustomer.signIn(DISCONNECTED);

        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);
        View card = HomeState.find(landing.getWindow().getDecorView(), view -> view instanceof TemporaryDisconnectView);
        assertNotNull("the home shows the disconnection card", card);
        assertEquals(landing.getString(R.string.td_auto_title), ((TextView) card.findViewById(R.id.tv_td_title)).getText().toString());
        Launcher.tap(card.findViewById(R.id.tv_td_btn));
        RequestReconnectionActivity request = (RequestReconnectionActivity) Launcher.next(landing);
        TextView spiel = request.findViewById(R.id.overdue_balance_spiel);
        assertTrue(spiel.getText().toString(), spiel.getText().toString().contains("3,897.00"));
        Launcher.tap(request, R.id.already_paid);
        ReconnectionFormActivity form = Launcher.until(Launcher.next(request), ReconnectionFormActivity.class);
        ((Spinner) form.findViewById(R.id.spinner_payment_mode)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spinner_payment_channel)).setSelection(2);
        ((EditText) form.findViewById(R.id.form_amount_paid)).setText("3897");
        ((EditText) form.findViewById(R.id.form_or)).setText("GC-778812");
        Launcher.tap(form, R.id.date_of_payment);
        Calendar paid = Calendar.getInstance();
        paid.add(Calendar.DATE, -3);
        ((DatePickerFragment) form.getSupportFragmentManager().findFragmentByTag("DATE"))
                .onDateSet(null, paid.get(Calendar.YEAR), paid.get(Calendar.MONTH), paid.get(Calendar.DATE));
        HomeState.idle(2);
        Launcher.tap(form, R.id.submit_form);

        LandingActivity home = Launcher.startedBy(form, LandingActivity.class);
        HomeState.idle(160);
        String requested = AccountApiService.createAccountApiServiceInstance()
                .getAccountDetails(RuntimeEnvironment.getApplication(), DISCONNECTED).blockingFirst()
                .getResults().getReconnectRequestDate();
        assertFalse("the back end recorded the request", requested.isEmpty());
        assertTrue("the home shows the reconnection as pending", Launcher.shows(home, home.getString(R.string.td_pending_title)));
    }

    @Test
    public void aVoluntarilyDisconnectedCustomerFilesTheReconnectionFromTheHome() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        Launcher.tap(landing, R.id.tv_td_btn);
        Launcher.tapText(landing, landing.getString(R.string.proceed));
        HomeState.idle(160);

        assertTrue(Launcher.shows(landing, landing.getString(R.string.td_pending_title)));
        assertEquals("PENDING VOLUNTARY RECONNECTION", AccountApiService.createAccountApiServiceInstance()
                .getAccountDetails(RuntimeEnvironment.getApplication(), SignedInCustomer.POSTPAID).blockingFirst()
                .getResults().getStatus());
    }

    @Test
    public void anIncompleteFormShowsEveryMissingFieldAndIsNotSent() throws Exception {
        HomeState.loaded(SignedInCustomer.signIn(DISCONNECTED), true);

        int logged = ReplacementServer.logLines().size();
        LandingActivity home = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(20);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // back on the home after what the landing opened by itself (a takeover page)
        }
        Launcher.tap(home, R.id.tv_td_btn);
        RequestReconnectionActivity request = Launcher.until(Launcher.next(home), RequestReconnectionActivity.class);
        assertEquals("Your overdue balance is PhP 3,897.00.",
                ((TextView) request.findViewById(R.id.overdue_balance_spiel)).getText().toString());
        Launcher.tap(request, R.id.already_paid);
        ReconnectionFormActivity form = Launcher.until(Launcher.next(request), ReconnectionFormActivity.class);
        ((EditText) form.findViewById(R.id.form_amount_paid)).setText("3897");
        Launcher.tap(form, R.id.submit_form);

        assertEquals("Please select a mode of payment.", shown(form, R.id.txt_form_error_payment_mode));
        assertEquals("Please select a payment channel.", shown(form, R.id.txt_form_error_payment_channel));
        assertEquals("Please select the date of payment.", shown(form, R.id.txt_form_error_date_of_payment));
        assertEquals("Please enter the transaction number.", shown(form, R.id.txt_form_error_transaction_number));
        assertEquals(View.GONE, form.findViewById(R.id.txt_form_error_amount_paid).getVisibility());
        List<String> lines = ReplacementServer.logLines();
        assertFalse(lines.subList(Math.min(logged, lines.size()), lines.size()).toString().contains("/v2/account/reconnect"));
    }

    private static String shown(ReconnectionFormActivity form, int errorLine) {
        TextView error = form.findViewById(errorLine);
        assertEquals(View.VISIBLE, error.getVisibility());
        return error.getText().toString();
    }
}
