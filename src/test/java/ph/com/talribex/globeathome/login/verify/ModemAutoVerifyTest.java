package ph.com.talribex.globeathome.login.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.kyc.activity.VerificationOptionActivity;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.util.VerificationMedium;
import ph.com.talribex.globeathome.login.verify.hack.ConnectModemActivity;
import ph.com.talribex.globeathome.prefs.VerifPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "verify through the home modem": a prepaid number enrolled on a fresh install goes on to
 * VerificationOptionActivity; the customer picks the modem, then its picture, and says on
 * ConnectModemActivity that the phone is on the modem's Wi-Fi. AutoVerifyActivity opens the
 * modem's admin page to read the code from its SMS inbox, and the code read there signs the
 * customer in. Without a modem the page never answers: after the minute's countdown
 * AutoVerifyFailedActivity opens, and from there the customer types the code by hand on
 * VerifyOtpActivity and goes on to set a PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class ModemAutoVerifyTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aCodeReadFromTheModemSignsInTheNewCustomerWhoChoseTheModem() throws Exception {
        Activity reading = readTheModem();

        // The modem's pages: the overview gets the login script, the inbox the script that reads the code.
        WebView page = reading.findViewById(R.id.wv_modem_dashboard);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, "http://192.168.8.1/html/overview.html");
        String login = shadowOf(page).getLastLoadedUrl();
        assertTrue(login, login.startsWith("javascript:") && login.contains("'admin'") && !login.contains("HACK_"));
        client.onPageFinished(page, "http://192.168.8.1/html/content.html#sms");
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("Android.onReceiveOtp("));

        String code = LoginSteps.lastCodeSentTo(SignedInCustomer.PREPAID);
        ((AutoVerifyActivity.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).onReceiveOtp(code);
        Intent signedIn = HomeState.nextStarted(reading);

        assertNotNull(signedIn);
        assertEquals(VerifySuccessActivity.class.getName(), signedIn.getComponent().getClassName());
    }

    @Test
    public void aModemThatNeverAnswersEndsOnTheFailedScreenWhoseCodeByHandLeadsOnToThePinSetup() throws Exception {
        Activity reading = readTheModem();
        String referenceId = reading.getIntent().getStringExtra("extra_reference_id");
        assertEquals(ModemSelectionActivity.HUAWEI_V2, VerifPrefs.getModemType(SignedInCustomer.PREPAID));
        WebView page = reading.findViewById(R.id.wv_modem_dashboard);
        assertEquals("http://192.168.8.1/html/overview.html", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull("still reading half-way through the countdown", shadowOf(reading).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Activity failed = Launcher.next(reading);

        assertTrue(String.valueOf(failed), failed instanceof AutoVerifyFailedActivity);
        assertEquals(SignedInCustomer.PREPAID, failed.getIntent().getStringExtra(AutoVerifyFailedActivity.EXTRA_AUTOVERIF_NUMBER));
        assertEquals(referenceId, failed.getIntent().getStringExtra("extra_reference_id"));
        assertTrue(reading.isFinishing());

        Launcher.tap(failed, R.id.btn_manual_verif);
        VerifyOtpActivity byHand = (VerifyOtpActivity) Launcher.next(failed);
        assertEquals(VerificationMedium.MOBILE_NO, byHand.getIntent().getSerializableExtra("extra_otp_medium"));
        assertEquals(referenceId, byHand.getIntent().getStringExtra("extra_reference_id"));

        // The code typed by hand signs the new customer in as the modem's would: on to the PIN setup.
        LoginSteps.type(byHand, LoginSteps.lastCodeSentTo(SignedInCustomer.PREPAID));
        Activity pinScreen = Launcher.until(Launcher.next(byHand), PinCodeBaseActivity.class);
        assertEquals("pin_setup", LoginSteps.pinEntry(pinScreen).state);
        LoginSteps.type(LoginSteps.pinEntry(pinScreen), "246810");
        LoginSteps.type(LoginSteps.pinEntry(pinScreen), "246810");
        assertTrue(Launcher.next(pinScreen).getIntent().getBooleanExtra("is_success", false));
    }

    @Test
    public void showMeHowOnThePrepaidCodeScreenShowsWhereToReadTheCode() throws Exception {
        Activity options = Launcher.until(LoginSteps.enrol(SignedInCustomer.PREPAID), VerificationOptionActivity.class);
        Launcher.tap(options, R.id.verificationMobile);
        VerifyOtpActivity otp = Launcher.until(Launcher.next(options), VerifyOtpActivity.class);

        Launcher.tap(otp, R.id.sptxt_otp_show_instructions);

        assertNotNull(Launcher.dialogOn(otp, otp.getString(R.string.prepaid_verification_header)));
    }

    /**
     * From a fresh install: enrols the prepaid number, picks the modem on the verification options
     * and the Huawei V2 picture on the modem list, and says the phone is on the modem's Wi-Fi;
     * returns the AutoVerifyActivity that reads the modem's page.
     */
    private static Activity readTheModem() throws Exception {
        Activity options = Launcher.until(LoginSteps.enrol(SignedInCustomer.PREPAID), VerificationOptionActivity.class);
        Launcher.tap(options, R.id.verificationModem);
        Activity modems = Launcher.next(options);
        View huaweiV2 = ((RecyclerView) modems.findViewById(R.id.rv_modems)).getChildAt(1);
        LoginSteps.await(() -> ((ImageView) huaweiV2.findViewById(R.id.iv_modem)).getDrawable() != null); // its picture loads
        Launcher.tap(huaweiV2);
        ConnectModemActivity connect = Launcher.until(Launcher.next(modems), ConnectModemActivity.class);
        Launcher.tap(connect, R.id.btn_already_connected);
        return Launcher.until(Launcher.next(connect), AutoVerifyActivity.class);
    }
}
