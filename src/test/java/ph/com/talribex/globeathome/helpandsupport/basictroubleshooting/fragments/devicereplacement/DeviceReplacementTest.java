package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.devicereplacement;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.BasicTroubleshootingActivity;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.repairbooking.booking.RepairBookingActivity;

/**
 * Job "Request a replacement modem or device", from the launcher: a customer with a Wi-Fi mesh
 * opens the drawer's Help & Support, the Help Hub, the mesh's Troubleshoot, picks the issue, says
 * the fixes did not help and that the device is less than 7 days old, then sends the request after
 * agreeing to the terms; the success page shows, the server marks the device as requested and the
 * app remembers it for the device. A device older than that goes to the repair booking instead.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceReplacementTest {

    private static final String MESH_CUSTOMER = "1030405060";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @After
    public void clearTheBookingState() {
        // RepairBookingActivity keeps the origin in a static.
        RepairBookingActivity.extraFragment = "";
    }

    @Test
    public void agreeingToTheTermsSendsTheRequestAndShowsTheSuccessPage() throws Exception {
        Activity troubleshooting = fixesDidNotHelp();
        Launcher.tapText(troubleshooting, "Yes");

        assertTrue(Launcher.shows(troubleshooting, "carlo.dizon@mail.example"));
        Launcher.tap(troubleshooting, R.id.btn_request_for_replacement);
        Dialog terms = LoginSteps.latestDialog();
        Launcher.tap(terms.findViewById(R.id.btn_checkbox_agree));
        Launcher.tap(terms.findViewById(R.id.btn_agree));

        assertTrue(Launcher.shows(troubleshooting, "Your request has been successfully submitted!"));
        assertTrue(LoginStatePrefs.isDeviceHasRequestReplacement(MESH_CUSTOMER, "WIFI_MESH"));
        assertTrue(AccountApiService.createAccountApiServiceInstance().getAccountDetails(RuntimeEnvironment.getApplication(), MESH_CUSTOMER)
                .blockingFirst().getResults().getBoltDevices().getAsJsonObject("WIFI_MESH").get("has_requested").getAsBoolean());
    }

    @Test
    public void aDeviceOlderThanSevenDaysGoesToTheRepairBooking() throws Exception {
        Activity troubleshooting = fixesDidNotHelp();
        Launcher.tapText(troubleshooting, "No");

        Activity booking = Launcher.until(Launcher.next(troubleshooting), RepairBookingActivity.class);
        assertTrue(booking.findViewById(R.id.dmpv1).isShown());
    }

    /** Help Hub, the mesh's Troubleshoot, the issue, and No to the common fixes: the 7 days question. */
    private static Activity fixesDidNotHelp() throws Exception {
        SignedInCustomer.signIn(MESH_CUSTOMER);
        LandingActivity landing = Launcher.helpAndSupport();
        Launcher.tapText(landing, "Help Hub");
        Activity devices = Launcher.next(landing);
        Launcher.tapText(devices, "Wi-Fi Mesh");
        Activity mesh = Launcher.next(devices);
        Launcher.tapText(mesh, "Troubleshoot");
        Activity troubleshooting = Launcher.until(Launcher.next(mesh), BasicTroubleshootingActivity.class);
        Launcher.tapText(troubleshooting, "I can't connect to the internet");
        Launcher.tap(troubleshooting, R.id.btn_no);
        return troubleshooting;
    }
}
