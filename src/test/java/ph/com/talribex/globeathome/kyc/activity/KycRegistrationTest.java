package ph.com.talribex.globeathome.kyc.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.Free10GbView;
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.landing.prepaidwifi.SuccessFree10GBActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.widgets.EmailComplaintsSelector;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "register a prepaid Wi-Fi SIM (KYC)": a prepaid number with no e-mail on file goes from
 * enrolment (v6/register/verify, then the balance inquiry v2/register/activate-sim) to KycActivity;
 * the customer's name, e-mail, mobile and birthday pass the link-limit check
 * (v5/register/prepaid-threshold) and go on to VerificationOptionActivity for the code. After the
 * code, PIN and nickname, the customer confirms the details on file and reaches the home.
 */
@RunWith(RobolectricTestRunner.class)
public class KycRegistrationTest {

    private static final String NO_EMAIL_PREPAID = "09270009999";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theCustomerDetailsPassTheLinkCheckAndGoOnToVerification() throws Exception {
        KycActivity form = (KycActivity) LoginSteps.enrol(NO_EMAIL_PREPAID);
        assertFalse(form.findViewById(R.id.cmdSend).isEnabled());
        fillIn(form);
        assertTrue(form.findViewById(R.id.cmdSend).isEnabled());

        LoginSteps.tap(form.findViewById(R.id.cmdSend));
        Intent option = HomeState.nextStarted(form);

        assertNotNull(option);
        assertEquals(VerificationOptionActivity.class.getName(), option.getComponent().getClassName());
        assertEquals("09270009999", option.getStringExtra(KycActivity.EXTRA_MOBILE));
        assertEquals("jose.rizal@mail.example", option.getStringExtra(KycActivity.EXTRA_EMAIL));
        KycDetailsRequest details = (KycDetailsRequest) option.getSerializableExtra(KycActivity.KYC_DETAILS);
        assertEquals(NO_EMAIL_PREPAID, details.getCustomerIdentifier());
        assertEquals("Jose", details.getFirstName());
        assertEquals("Rizal", details.getLastName());
        assertTrue(details.getBirthday(), details.getBirthday().contains("1990"));
        assertTrue(details.isAgreed());
    }

    @Test
    public void aCustomerWhoConfirmsTheDetailsAfterSignUpReachesTheHomesActivate() throws Exception {
        KycActivity form = (KycActivity) LoginSteps.enrol(NO_EMAIL_PREPAID);
        fillIn(form);
        LoginSteps.tap(form.findViewById(R.id.cmdSend));
        Activity options = Launcher.next(form);
        Launcher.tap(options, R.id.verificationMobile);
        Activity otp = Launcher.next(options);
        LoginSteps.type((VerifyOtpActivity) otp, LoginSteps.lastCodeSentTo(NO_EMAIL_PREPAID));
        Activity pin = Launcher.until(Launcher.next(otp), PinCodeBaseActivity.class);
        LoginSteps.type(LoginSteps.pinEntry(pin), "246810");
        LoginSteps.type(LoginSteps.pinEntry(pin), "246810");
        Activity success = Launcher.next(pin);
        LoginSteps.tap(success.findViewById(R.id.cmdNext));
        Activity profile = Launcher.next(success);
        ((EditText) profile.findViewById(R.id.spet_customize_profile_nickname)).setText("Bahay ni Jose");
        Launcher.tap(profile, R.id.pbtn_customize_profile_submit);
        LandingActivity landing = Launcher.until(Launcher.next(profile), LandingActivity.class);

        // The details on file are confirmed (Yes), the e-mail after its code.
        Launcher.tap(Launcher.dialogOn(landing, "Yes").findViewById(R.id.btnYes));
        AccountPinVerificationActivity email = Launcher.startedBy(landing, AccountPinVerificationActivity.class);
        assertTrue(LoginSteps.await(() -> ReplacementServer.logLines().toString().contains("POST /v2/notification/otp")));
        LoginSteps.type(email, LoginSteps.lastCodeSentTo(NO_EMAIL_PREPAID));
        assertTrue(Launcher.shows(email, "You have verified your email address jose.rizal@mail.example."));
        Launcher.tapText(email, email.getString(R.string.ok));
        Launcher.returnResult(landing, email);
        assertTrue(LoginSteps.await(() -> LoginSteps.dialogTexts(landing).isEmpty()));

        // The next start (a new process: the home not loaded yet) asks no confirmation again.
        LandingFragment.setDataHasRefreshed(false);
        LandingActivity home = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);
        assertEquals(List.of(), LoginSteps.dialogTexts(home));
        Launcher.tap(HomeState.card(home, Free10GbView.class).findViewById(R.id.sptxt_free_10_gb_activate));
        Launcher.startedBy(home, SuccessFree10GBActivity.class);
    }

    /** Fills in the form as the customer does: name, e-mail, mobile, birthday, and the terms agreed. */
    private static void fillIn(KycActivity form) throws Exception {
        fill(form, R.id.selectorFirstName, "Jose");
        fill(form, R.id.selectorLastName, "Rizal");
        fill(form, R.id.selectorEmailAddress, "jose.rizal@mail.example");
        fill(form, R.id.selectorMobileNumber, "09270009999");
        LoginSteps.tap(form.findViewById(R.id.selectorBirthday));
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) form.getSupportFragmentManager()
                .findFragmentByTag("DATE")).getDialog();
        picker.updateDate(1990, 5, 19);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginSteps.await(() -> !"yyyy-mm-dd".equalsIgnoreCase(((TextView) form.findViewById(R.id.tvDate)).getText().toString()));
        ((CheckBox) form.findViewById(R.id.cb_agree_to_terms_conditions_privacy)).setChecked(true);
    }

    private static void fill(KycActivity form, int selector, String text) {
        ((EmailComplaintsSelector) form.findViewById(selector)).getInputType().setText(text);
    }
}
