package ph.com.talribex.globeathome.login.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.login.util.VerificationMedium;
import ph.com.talribex.globeathome.login.verify.hack.ConnectModemActivity;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "verify through the home modem": once the customer says the phone is on the modem's Wi-Fi,
 * AutoVerifyActivity opens the modem's admin page to read the code from its SMS inbox, and the code
 * read there signs the customer in. Without a
 * modem the page never answers: after the minute's countdown AutoVerifyFailedActivity opens, and
 * from there the customer can type the code by hand on VerifyOtpActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ModemAutoVerifyTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aCodeReadFromTheModemSignsInTheNewCustomerWhoChoseTheModem() throws Exception {
        AndroidKeyStoreProvider.install();
        NominateAccountActivity enrol = Robolectric.buildActivity(NominateAccountActivity.class, new Intent()).setup().get();
        LoginSteps.type(enrol, SignedInCustomer.PREPAID);
        LoginSteps.submit(enrol);
        Activity options = LoginSteps.open(LoginSteps.nextStarted(enrol));
        int logStart = ReplacementServer.logLines().size();
        LoginSteps.tap(options.findViewById(R.id.verificationModem));
        Activity modems = LoginSteps.open(LoginSteps.nextStarted(options));
        shadowOf(Looper.getMainLooper()).idle();
        LoginSteps.tap(((RecyclerView) modems.findViewById(R.id.rv_modems)).getChildAt(1)); // Huawei V2's picture
        Activity connect = LoginSteps.open(LoginSteps.nextStarted(modems));
        LoginSteps.tap(connect.findViewById(R.id.btn_already_connected));
        Activity reading = LoginSteps.open(LoginSteps.nextStarted(connect));

        // The modem's pages: the overview gets the login script, the inbox the script that reads the code.
        WebView page = reading.findViewById(R.id.wv_modem_dashboard);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, "http://192.168.8.1/html/overview.html");
        String login = shadowOf(page).getLastLoadedUrl();
        assertTrue(login, login.startsWith("javascript:") && login.contains("'admin'") && !login.contains("HACK_"));
        client.onPageFinished(page, "http://192.168.8.1/html/content.html#sms");
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("Android.onReceiveOtp("));

        String code = LoginSteps.awaitCode(SignedInCustomer.PREPAID, logStart);
        ((AutoVerifyActivity.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).onReceiveOtp(code);
        Intent signedIn = LoginSteps.nextStarted(reading);

        assertNotNull(signedIn);
        assertEquals(VerifySuccessActivity.class.getName(), signedIn.getComponent().getClassName());
    }

    @Test
    public void aModemThatNeverAnswersEndsOnTheFailedScreenWhichOffersTheCodeByHand() throws Exception {
        AndroidKeyStoreProvider.install();
        Intent connect = new Intent(RuntimeEnvironment.getApplication(), ConnectModemActivity.class)
                .putExtra("verif_type", AutoVerifyFailedActivity.VERIF_NOMINATE)
                .putExtra("mob_num", SignedInCustomer.PREPAID)
                .putExtra("extra_reference_id", "REF1001")
                .putExtra("extra_otp_expiry", "2026-12-15T17:00:00.000Z")
                .putExtra("extra_selected_modem", ModemSelectionActivity.HUAWEI)
                .putExtra("extra_registration", true)
                .putExtra("extra_has_details", true)
                .putExtra("EXTRA_ORIGIN", "");
        Activity connectScreen = Robolectric.buildActivity(ConnectModemActivity.class, connect).setup().get();
        LoginSteps.tap(connectScreen.findViewById(R.id.btn_already_connected));
        Intent autoVerify = LoginSteps.nextStarted(connectScreen);
        assertEquals(AutoVerifyActivity.class.getName(), autoVerify.getComponent().getClassName());

        Activity reading = LoginSteps.open(autoVerify);
        assertEquals(ModemSelectionActivity.HUAWEI, VerifPrefs.getModemType(SignedInCustomer.PREPAID));
        WebView page = reading.findViewById(R.id.wv_modem_dashboard);
        assertEquals("http://192.168.8.1/html/overview.html", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull("still reading half-way through the countdown", shadowOf(reading).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent failed = LoginSteps.nextStarted(reading);

        assertNotNull(failed);
        assertEquals(AutoVerifyFailedActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals(SignedInCustomer.PREPAID, failed.getStringExtra(AutoVerifyFailedActivity.EXTRA_AUTOVERIF_NUMBER));
        assertEquals("REF1001", failed.getStringExtra("extra_reference_id"));
        assertTrue(reading.isFinishing());

        Activity failedScreen = LoginSteps.open(failed);
        LoginSteps.tap(failedScreen.findViewById(R.id.btn_manual_verif));
        Intent byHand = LoginSteps.nextStarted(failedScreen);
        assertEquals(VerifyOtpActivity.class.getName(), byHand.getComponent().getClassName());
        assertEquals(VerificationMedium.MOBILE_NO, byHand.getSerializableExtra("extra_otp_medium"));
        assertEquals("REF1001", byHand.getStringExtra("extra_reference_id"));
    }
}
