package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.devicereplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.BasicTroubleshootingActivity;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.IssuesModel;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

/**
 * Job "Request a replacement modem or device": from the troubleshooting screen, a customer with
 * verified contacts sends the request after agreeing to the terms; the success page shows and the
 * request is remembered for the device. Unverified contacts keep the request closed and send the
 * customer to verify them first.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceReplacementTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Before
    public void openTheGate() throws Exception {
        ButterKnifeClicks.open();
    }

    /** The troubleshooting screen as the device hub opens it, moved on as CommonFixesPresenter does. */
    private static BasicTroubleshootingActivity openReplacement(Context context) {
        Intent intent = new Intent(context, BasicTroubleshootingActivity.class);
        intent.putExtra("PARAM_CURRENT_PLATFORM", "WIFI_MESH");
        BasicTroubleshootingActivity screen = Robolectric.buildActivity(BasicTroubleshootingActivity.class, intent).setup().get();
        Bundle bundle = new Bundle();
        bundle.putParcelable("currentIssue", new IssuesModel("WIFI_MESH", "NO_INTERNET", true, "No internet", "", ""));
        screen.onBTSFragmentNavigate("DEVICE_REPLACEMENT", context.getString(R.string.request_for_device_replacement), bundle);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void agreeingToTheTermsSendsTheRequestAndShowsTheSuccessPage() throws Exception {
        Context context = ServiceCustomer.signInPostpaid();
        BasicTroubleshootingActivity screen = openReplacement(context);
        assertEquals("maria.santos@mail.example", ((TextView) screen.findViewById(R.id.tv_email_address)).getText().toString());
        assertTrue(screen.findViewById(R.id.btn_request_for_replacement).isEnabled());

        screen.findViewById(R.id.btn_request_for_replacement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.btn_checkbox_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(terms.findViewById(R.id.btn_agree).isEnabled());
        terms.findViewById(R.id.btn_agree).performClick();

        TextView title = null;
        for (int i = 0; i < 200 && title == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
            TextView shown = screen.findViewById(R.id.tv_title);
            if (shown != null && shown.getText().length() > 0 && screen.findViewById(R.id.tv_body) != null) {
                title = shown;
            }
        }
        assertNotNull("the result page shows", title);
        assertEquals("Your request has been successfully submitted!", title.getText().toString());
        assertTrue(LoginStatePrefs.isDeviceHasRequestReplacement(ServiceCustomer.POSTPAID, "WIFI_MESH"));
    }

    @Test
    public void unverifiedContactsKeepTheRequestClosedAndLeadToVerification() {
        Context context = ServiceCustomer.signIn("1020304050");
        BasicTroubleshootingActivity screen = openReplacement(context);

        assertFalse(screen.findViewById(R.id.btn_request_for_replacement).isEnabled());
        assertEquals(context.getString(R.string.unverified),
                ((TextView) screen.findViewById(R.id.tv_email_address_verified_pill)).getText().toString());

        screen.findViewById(R.id.btn_edit_email).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SupplyMissingDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("should_verify", false));
    }
}
