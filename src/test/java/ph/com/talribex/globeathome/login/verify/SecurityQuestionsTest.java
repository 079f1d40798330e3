package ph.com.talribex.globeathome.login.verify;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.widgets.EmailComplaintsSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "prove account ownership", by security questions: on VerifyAccountActivity the postpaid
 * customer chooses the questions and answers birthday, middle name, billing cut-off and monthly
 * fee (v6/register/security-questions); right answers lead on to confirming the contact details
 * (ConfirmVerificationActivity), wrong ones are refused with the tries left.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionsTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void rightAnswersVerifyTheAccountAndLeadToConfirmingTheContactDetails() throws Exception {
        SecurityQuestionsActivity questions = openQuestions();

        answer(questions, 1985, 2, 14, "Reyes", "5", "1699");
        Intent next = HomeState.nextStarted(questions);

        assertNotNull(next);
        assertEquals(ConfirmVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(SecurityQuestionsActivity.EXTRA_SECURITY_QUESTION, false));
        assertTrue(UserPrefs.hasDevIDAndClientID(SignedInCustomer.POSTPAID));
    }

    @Test
    public void wrongAnswersAreRefusedWithTheTriesLeft() throws Exception {
        SecurityQuestionsActivity questions = openQuestions();

        answer(questions, 1985, 2, 14, "Reyes", "5", "999");

        assertTrue(LoginSteps.await(() -> LoginSteps.dialogTexts(questions).toString().contains("2")));
        assertNull(shadowOf(questions).getNextStartedActivity());
        assertTrue(UserPrefs.getDevIdByCustomerID(SignedInCustomer.POSTPAID).isEmpty());
    }

    private static SecurityQuestionsActivity openQuestions() throws Exception {
        AndroidKeyStoreProvider.install();
        VerifyAccountActivity options = (VerifyAccountActivity) LoginSteps.enrol(SignedInCustomer.POSTPAID);
        LoginSteps.tap(options.findViewById(R.id.ll_verify_security_questions));
        return (SecurityQuestionsActivity) Launcher.next(options);
    }

    private static void answer(SecurityQuestionsActivity questions, int year, int month, int day,
                               String middleName, String cutOff, String monthlyFee) throws Exception {
        LoginSteps.tap(questions.findViewById(R.id.selectorBirthday));
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) questions.getSupportFragmentManager()
                .findFragmentByTag("DATE")).getDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EmailComplaintsSelector) questions.findViewById(R.id.selectorBillingCycle)).setChosenSubject(cutOff);
        ((EmailComplaintsSelector) questions.findViewById(R.id.selectorMiddleName)).getInputType().setText(middleName);
        ((EmailComplaintsSelector) questions.findViewById(R.id.selectorMSF)).getInputType().setText(monthlyFee);
        assertTrue(questions.findViewById(R.id.pbtnSubmit).isEnabled());
        LoginSteps.tap(questions.findViewById(R.id.pbtnSubmit));
    }
}
