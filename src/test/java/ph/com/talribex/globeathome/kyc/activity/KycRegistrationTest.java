package ph.com.talribex.globeathome.kyc.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.widgets.EmailComplaintsSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "register a prepaid Wi-Fi SIM (KYC)": a prepaid number with no e-mail on file goes from
 * enrolment (v6/register/verify, then the balance inquiry v2/register/activate-sim) to KycActivity;
 * the customer's name, e-mail, mobile and birthday pass the link-limit check
 * (v5/register/prepaid-threshold) and go on to VerificationOptionActivity for the code.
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

    private static void fill(KycActivity form, int selector, String text) {
        ((EmailComplaintsSelector) form.findViewById(selector)).getInputType().setText(text);
    }
}
