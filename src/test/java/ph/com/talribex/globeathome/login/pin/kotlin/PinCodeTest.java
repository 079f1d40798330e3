package ph.com.talribex.globeathome.login.pin.kotlin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;
import ph.com.talribex.globeathome.kyc.activity.VerificationOptionActivity;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.CustomizeProfileActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.login.pin.kotlin.pinsetup.PinCodeFragment;
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "secure the app with a PIN": after verification the customer sets a six-digit PIN and
 * confirms it (v2/pin/nominate) and PinCodeSuccessActivity signs the account in; later the locked
 * app opens with that PIN (v2/pin/verify), and after three wrong ones offers to verify the account,
 * and the drawer's Settings changes it (v2/pin/change); a
 * forgotten PIN, postpaid or prepaid, is set anew after a code sent by e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class PinCodeTest {

    private static final String PIN = "246810";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @After
    public void clearInterceptorFlags() {
        AuthenticationInterceptor.isNominationToken = false;
        AuthenticationInterceptor.shouldUseExternalToken = false;
    }

    @Test
    public void aPinSetAndConfirmedAfterVerificationSignsTheCustomerIn() throws Exception {
        AndroidKeyStoreProvider.install();
        Activity pinScreen = LoginSteps.verify(SignedInCustomer.POSTPAID);

        LoginSteps.type(LoginSteps.pinEntry(pinScreen), PIN);
        assertEquals("pin_confirm", LoginSteps.pinEntry(pinScreen).state);
        LoginSteps.type(LoginSteps.pinEntry(pinScreen), PIN);
        Activity success = Launcher.next(pinScreen);

        assertTrue(String.valueOf(success), success instanceof PinCodeSuccessActivity);
        assertTrue(success.getIntent().getBooleanExtra("is_success", false));
        assertEquals("Success!", ((TextView) success.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Your PIN code is all set.", ((TextView) success.findViewById(R.id.tvsubTitle)).getText().toString());
        assertEquals("Continue", ((TextView) success.findViewById(R.id.cmdNext)).getText().toString());
        assertEquals(SignedInCustomer.POSTPAID, LoginStatePrefs.getCurrentUserId());
        Account account = AccountDao.getUserById(SignedInCustomer.POSTPAID);
        assertEquals("POSTPAID", account.getAccountType());
        assertEquals("09171234567", account.getMobileNum());
        assertTrue(account.isVerified());
        assertTrue(account.isSecurityVerified());
        assertEquals(3, account.getUsagePercentAlerts().size());
        assertEquals(3, account.getUsageRemainingAlerts().size());

        LoginSteps.tap(success.findViewById(R.id.cmdNext));
        Intent next = HomeState.nextStarted(success);
        assertEquals(CustomizeProfileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the server keeps the PIN", LoginSteps.serverAcceptsPin(PIN));
    }

    @Test
    public void aConfirmationThatDiffersIsRefusedWithoutAskingTheServer() throws Exception {
        AndroidKeyStoreProvider.install();
        Activity pinScreen = LoginSteps.verify(SignedInCustomer.POSTPAID);

        LoginSteps.type(LoginSteps.pinEntry(pinScreen), PIN);
        PinCodeFragment confirm = LoginSteps.pinEntry(pinScreen);
        LoginSteps.type(confirm, "135791");

        TextView error = confirm.requireView().findViewById(R.id.txtError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("The PIN codes you entered do not match.", error.getText().toString());
        assertEquals("Try again", ((TextView) confirm.requireView().findViewById(R.id.txtErrorAction)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(pinScreen).getNextStartedActivity());
        assertNull(AccountDao.getUserById(SignedInCustomer.POSTPAID));
    }

    @Test
    public void theLockedAppOpensWithThePinAndNotWithAnother() throws Exception {
        SignedInCustomer.postpaid();
        LoginSteps.nominatePin(PIN);
        LoginStatePrefs.setIsLocked(true);
        Activity pinScreen = Launcher.startUntil(PinCodeBaseActivity.class);

        PinCodeFragment login = LoginSteps.pinEntry(pinScreen);
        LoginSteps.type(login, "111111");
        TextView error = login.requireView().findViewById(R.id.txtError);
        assertTrue(LoginSteps.await(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("The number you have entered is invalid.", error.getText().toString());
        assertEquals("Try again", ((TextView) login.requireView().findViewById(R.id.txtErrorAction)).getText().toString());
        assertNull(shadowOf(pinScreen).getNextStartedActivity());

        LoginSteps.tap(login.requireView().findViewById(R.id.txtErrorAction));
        LoginSteps.type(login, PIN);
        Activity done = Launcher.next(pinScreen);
        assertTrue(String.valueOf(done), done instanceof PinCodeSuccessActivity);
        assertTrue(done.getIntent().getBooleanExtra("is_success", false));
        assertFalse(LoginStatePrefs.isLocked());
    }

    @Test
    public void threeWrongPinsLeadTheLockedCustomerOnToVerifyTheAccount() throws Exception {
        SignedInCustomer.postpaid();
        LoginSteps.nominatePin(PIN);
        LoginStatePrefs.setIsLocked(true);
        Activity pinScreen = Launcher.startUntil(PinCodeBaseActivity.class);
        for (int i = 0; i < 3; i++) {
            PinCodeFragment login = LoginSteps.pinEntry(pinScreen);
            LoginSteps.type(login, "111111");
            assertTrue(LoginSteps.await(() -> login.requireView().findViewById(R.id.txtError).getVisibility() == View.VISIBLE));
            if (i < 2) {
                LoginSteps.tap(login.requireView().findViewById(R.id.txtErrorAction));
            }
        }

        assertTrue(LoginSteps.await(() -> pinScreen.findViewById(R.id.txtExhaustAction) != null));
        LoginSteps.tap(pinScreen.findViewById(R.id.txtExhaustAction));
        assertTrue(Launcher.next(pinScreen) instanceof VerifyAccountActivity);
    }

    @Test
    public void aForgottenPinIsSetAnewAfterTheCodeSentByEmail() throws Exception {
        Activity signUp = LoginSteps.verify(SignedInCustomer.POSTPAID);
        LoginSteps.type(LoginSteps.pinEntry(signUp), PIN);
        LoginSteps.type(LoginSteps.pinEntry(signUp), PIN);
        Launcher.next(signUp);
        LoginStatePrefs.setKeyIsCustomizedProfile(true);
        LoginStatePrefs.setIsLocked(true);
        Activity locked = Launcher.startUntil(PinCodeBaseActivity.class);

        Launcher.tap(LoginSteps.pinEntry(locked).requireView().findViewById(R.id.txtForgotPin));
        Activity options = Launcher.next(locked);
        Launcher.tap(options, R.id.ll_verify_email);
        Activity otp = Launcher.next(options);
        LoginSteps.type((VerifyOtpActivity) otp, LoginSteps.lastCodeSentTo(SignedInCustomer.POSTPAID));
        setsANewPin(otp);
    }

    @Test
    public void aPrepaidCustomersForgottenPinIsSetAnewAfterTheCodeSentByEmail() throws Exception {
        Activity signUp = Launcher.until(LoginSteps.enrol(SignedInCustomer.PREPAID), VerificationOptionActivity.class);
        Launcher.tap(signUp, R.id.verificationEmail);
        Activity signUpOtp = Launcher.next(signUp);
        LoginSteps.type((VerifyOtpActivity) signUpOtp, LoginSteps.lastCodeSentTo(SignedInCustomer.PREPAID));
        Activity pinSetup = Launcher.until(Launcher.next(signUpOtp), PinCodeBaseActivity.class);
        LoginSteps.type(LoginSteps.pinEntry(pinSetup), PIN);
        LoginSteps.type(LoginSteps.pinEntry(pinSetup), PIN);
        Launcher.next(pinSetup);
        LoginStatePrefs.setKeyIsCustomizedProfile(true);
        LoginStatePrefs.setIsLocked(true);
        Activity locked = Launcher.startUntil(PinCodeBaseActivity.class);

        Launcher.tap(LoginSteps.pinEntry(locked).requireView().findViewById(R.id.txtForgotPin));
        Activity options = Launcher.until(Launcher.next(locked), VerificationOptionActivity.class);
        Launcher.tap(options, R.id.verificationEmail);
        Activity otp = Launcher.next(options);
        LoginSteps.type((VerifyOtpActivity) otp, LoginSteps.lastCodeSentTo(SignedInCustomer.PREPAID));
        setsANewPin(otp);
    }

    @Test
    public void theBackIconLeavesAPrepaidCustomersForgottenPinOptions() throws Exception {
        SignedInCustomer.prepaid();
        LoginStatePrefs.setIsLocked(true);
        Activity locked = Launcher.startUntil(PinCodeBaseActivity.class);

        Launcher.tap(LoginSteps.pinEntry(locked).requireView().findViewById(R.id.txtForgotPin));
        Activity options = Launcher.until(Launcher.next(locked), VerificationOptionActivity.class);
        Launcher.tap(options, R.id.iv_left);

        assertTrue(options.getIntent().getStringExtra("origin"), options.isFinishing());
    }

    /** After the forgotten PIN's code: the PIN setup that follows takes a new PIN, which the server then accepts. */
    private static void setsANewPin(Activity otp) throws Exception {
        Activity newPin = Launcher.until(Launcher.next(otp), PinCodeBaseActivity.class);
        assertEquals("pin_setup", LoginSteps.pinEntry(newPin).state);
        LoginSteps.type(LoginSteps.pinEntry(newPin), "975310");
        LoginSteps.type(LoginSteps.pinEntry(newPin), "975310");

        assertTrue(Launcher.startedBy(newPin, PinCodeSuccessActivity.class).getIntent().getBooleanExtra("is_success", false));
        assertTrue(LoginSteps.serverAcceptsPin("975310"));
    }

    @Test
    public void settingsChangesThePinAfterTheCurrentOneIsEntered() throws Exception {
        SignedInCustomer.postpaid();
        LoginSteps.nominatePin(PIN);
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_settings);
        Launcher.tap(landing, R.id.change_pin);
        Activity pinScreen = Launcher.until(Launcher.next(landing), PinCodeBaseActivity.class);

        PinCodeFragment current = LoginSteps.pinEntry(pinScreen);
        LoginSteps.type(current, "111111");
        assertTrue(LoginSteps.await(() -> current.requireView().findViewById(R.id.txtError).getVisibility() == View.VISIBLE));
        LoginSteps.tap(current.requireView().findViewById(R.id.txtErrorAction));
        LoginSteps.type(current, PIN);
        assertTrue(LoginSteps.await(() -> "pin_setup".equals(LoginSteps.pinEntry(pinScreen).state)));
        LoginSteps.type(LoginSteps.pinEntry(pinScreen), "975310");
        LoginSteps.type(LoginSteps.pinEntry(pinScreen), "975310");
        Intent done = Launcher.startedBy(pinScreen, PinCodeSuccessActivity.class).getIntent();

        assertTrue(done.getBooleanExtra("is_success", false));
        assertTrue(LoginSteps.serverAcceptsPin("975310"));
        assertFalse(LoginSteps.serverAcceptsPin(PIN));
    }

    @Test
    public void theCurrentPinIsStillCheckedOnTheScreenBackShowsAfterThePhoneTurns() throws Exception {
        SignedInCustomer.postpaid();
        LoginSteps.nominatePin(PIN);
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_settings);
        Launcher.tap(landing, R.id.change_pin);
        Activity turned = Launcher.turn(Launcher.until(Launcher.next(landing), PinCodeBaseActivity.class)).get(0);
        turned.onBackPressed();

        LoginSteps.type(LoginSteps.pinEntry(turned), PIN);
        assertTrue(LoginSteps.await(() -> "pin_setup".equals(LoginSteps.pinEntry(turned).state)));
    }
}
