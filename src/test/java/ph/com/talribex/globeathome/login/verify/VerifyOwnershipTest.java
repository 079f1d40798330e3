package ph.com.talribex.globeathome.login.verify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm;
import ph.com.talribex.globeathome.androidcipher.factory.AndroidCipherFactory;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "prove account ownership": on VerifyAccountActivity the enrolling customer has a code sent
 * by SMS (v6/register/send-otp), types it on VerifyOtpActivity (v6/register/verify-otp, then
 * v6/login, which hands over the developer and client ids) and VerifySuccessActivity sends the
 * postpaid customer on to set up a PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyOwnershipTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theCodeSentBySmsVerifiesTheAccountAndLeadsToPinSetup() throws Exception {
        AndroidKeyStoreProvider.install();
        VerifyOtpActivity otp = LoginSteps.openOtpScreen(SignedInCustomer.POSTPAID);

        LoginSteps.type(otp, LoginSteps.lastCodeSentTo(SignedInCustomer.POSTPAID));
        Activity verified = Launcher.next(otp);

        assertTrue(String.valueOf(verified), verified instanceof VerifySuccessActivity);
        assertTrue(IntermediaryDataUtil.getIntermediaryData().isVerified());
        AndroidCipherFactory cipher = new AndroidCipherFactory(RuntimeEnvironment.getApplication());
        assertEquals("dev-7f3a9c21", cipher.getCipherDecryptMode(CipherAlgorithm.RSA)
                .decrypt(UserPrefs.getDevIdByCustomerID(SignedInCustomer.POSTPAID)));
        assertEquals("cli-5e81b0d4", cipher.getCipherDecryptMode(CipherAlgorithm.RSA)
                .decrypt(UserPrefs.getClientIdByCustomerID(SignedInCustomer.POSTPAID)));

        Intent pin = HomeState.nextStarted(verified);
        assertEquals(PinCodeBaseActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("pin_setup", pin.getStringExtra("state"));
        assertEquals("registration", pin.getStringExtra("origin"));
    }

    @Test
    public void afterThePhoneTurnsTheSameMediumReopensTheCodeAlreadySent() throws Exception {
        AndroidKeyStoreProvider.install();
        Activity options = LoginSteps.enrol(SignedInCustomer.POSTPAID);
        LoginSteps.tap(options.findViewById(R.id.ll_verify_mobile_number));
        String referenceId = Launcher.next(options).getIntent().getStringExtra("extra_reference_id");

        Activity turned = Launcher.turn(options).get(0);
        LoginSteps.tap(turned.findViewById(R.id.ll_verify_mobile_number));
        Intent reopened = HomeState.nextStarted(turned);

        assertEquals(VerifyOtpActivity.class.getName(), reopened.getComponent().getClassName());
        assertNotNull(referenceId);
        assertEquals(referenceId, reopened.getStringExtra("extra_reference_id"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheCustomerStaysToTryAgain() throws Exception {
        AndroidKeyStoreProvider.install();
        VerifyOtpActivity otp = LoginSteps.openOtpScreen(SignedInCustomer.POSTPAID);
        String code = LoginSteps.lastCodeSentTo(SignedInCustomer.POSTPAID);

        LoginSteps.type(otp, code.equals("0000") ? "1111" : "0000");

        TextView error = otp.findViewById(R.id.sptxt_otp_error_spiel);
        assertTrue(LoginSteps.await(() -> error.getVisibility() == View.VISIBLE));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertEquals(otp.getString(R.string.send_a_new_verification_code),
                ((TextView) otp.findViewById(R.id.sptxt_otp_resend)).getText().toString());
        assertTrue(UserPrefs.getDevIdByCustomerID(SignedInCustomer.POSTPAID).isEmpty());
    }
}
