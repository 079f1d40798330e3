package ph.com.talribex.globeathome.login;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "enrol (add) a broadband account by account or landline number": NominateAccountActivity
 * looks the number up (v6/register/verify), keeps what the server says about it for the
 * verification screens and, once the postpaid customer ticks and agrees to the terms (Agree takes
 * no tap before the tick), opens VerifyAccountActivity. A number the server does not know, or one
 * already on the device, goes no further. The help icon says which number to enter.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrolAccountTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aPostpaidNumberIsLookedUpAndAfterTheTermsTheVerificationOptionsOpen() throws Exception {
        AndroidKeyStoreProvider.install();
        NominateAccountActivity screen = LoginSteps.lookUp(SignedInCustomer.POSTPAID);
        View agree = LoginSteps.latestDialog().findViewById(R.id.btn_agree);
        assertThrows("Agree refuses the tap before the terms are ticked", AssertionError.class, () -> Launcher.tap(agree));
        Launcher.tap(LoginSteps.latestDialog().findViewById(R.id.btn_checkbox_agree));
        Launcher.tap(agree);
        Activity options = Launcher.next(screen);

        assertTrue("the terms were agreed and the next screen opened", options instanceof VerifyAccountActivity);
        assertEquals("from_nominate", options.getIntent().getStringExtra("exhaust_redirect"));
        IntermediaryData kept = IntermediaryDataUtil.getIntermediaryData();
        assertEquals(SignedInCustomer.POSTPAID, kept.getAccountNum());
        assertEquals("POSTPAID", kept.getAccountType());
        assertEquals("maria.santos@mail.example", kept.getEmail());
        assertEquals("09171234567", kept.getMobileNumber());
        assertEquals("POSTPAID", LoginStatePrefs.getAccntType(SignedInCustomer.POSTPAID));
        assertTrue(LoginSteps.texts(options).toString(),
                LoginSteps.texts(options).contains("Please choose how to verify " + SignedInCustomer.POSTPAID));
    }

    @Test
    public void aLandlineSignedUpWithTheEmailCodeReachesAHomeThatShowsTheAmountDue() throws Exception {
        Activity options = LoginSteps.enrol("0287001234");
        Launcher.tap(options, R.id.ll_verify_email);
        VerifyOtpActivity otp = (VerifyOtpActivity) Launcher.next(options);
        LoginSteps.type(otp, LoginSteps.lastCodeSentTo(SignedInCustomer.POSTPAID));
        Activity pinScreen = Launcher.until(Launcher.next(otp), PinCodeBaseActivity.class);
        LoginSteps.type(LoginSteps.pinEntry(pinScreen), "246810");
        LoginSteps.type(LoginSteps.pinEntry(pinScreen), "246810");
        Activity success = Launcher.next(pinScreen);
        LoginSteps.tap(success.findViewById(R.id.cmdNext));
        CustomizeProfileActivity profile = Launcher.until(Launcher.next(success), CustomizeProfileActivity.class);
        Launcher.tap(profile, R.id.skip);
        LandingActivity landing = Launcher.until(Launcher.next(profile), LandingActivity.class);
        HomeState.idle(160);

        List<String> texts = HomeState.texts(landing.getWindow().getDecorView());
        assertTrue("amount due: " + texts, texts.contains("PHP 1,699.00"));
    }

    @Test
    public void aNumberTheServerDoesNotKnowIsRefusedOnTheSameScreen() throws Exception {
        NominateAccountActivity screen = LoginSteps.nominateScreen();
        LoginSteps.type(screen, "1099999999");
        LoginSteps.submit(screen);

        TextView error = screen.findViewById(R.id.sptxt_error_spiel);
        assertTrue(LoginSteps.await(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(screen.getString(R.string.invalid_account_entry), error.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theHelpIconExplainsWhichNumberToEnter() throws Exception {
        NominateAccountActivity screen = LoginSteps.nominateScreen();
        Launcher.tapText(screen, screen.getString(R.string.dialog_ok)); // the first run's data charges notice
        Launcher.tap(screen, R.id.img_nominate_account_help);

        String help = screen.getString(R.string.get_started_help_message);
        assertTrue(LoginSteps.dialogTexts(screen).toString(), LoginSteps.dialogTexts(screen).contains(help));
        Launcher.tapText(screen, screen.getString(R.string.dialog_ok));
        assertFalse(LoginSteps.dialogTexts(screen).contains(help));
    }

    @Test
    public void anAccountAlreadyOnTheDeviceIsNotEnrolledAgain() throws Exception {
        // An account of the app before its update, never verified: the launcher says the app was
        // updated and offers the accounts on the device, with "Add account".
        Account kept = new Account();
        kept.setAccountNum(SignedInCustomer.POSTPAID);
        kept.setAccountType("POSTPAID");
        kept.save();
        LoginStatePrefs.setKeyIsDoneWalkthrough(true);
        Activity splash = Launcher.start();
        Launcher.tapText(splash, splash.getString(R.string.ok));
        ChooseAccountActivity accounts = Launcher.until(Launcher.next(splash), ChooseAccountActivity.class);
        Launcher.tapText(accounts, accounts.getString(R.string.add_account));
        NominateAccountActivity screen = Launcher.until(Launcher.next(accounts), NominateAccountActivity.class);
        LoginSteps.type(screen, SignedInCustomer.POSTPAID);
        LoginSteps.submit(screen);

        assertTrue(LoginSteps.await(() -> LoginSteps.dialogTexts(screen)
                .contains(screen.getString(R.string.account_already_registered))));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue("no terms dialog: the number was not looked up", LoginSteps.latestDialog() == null
                || LoginSteps.latestDialog().findViewById(R.id.btn_agree) == null);
    }
}
