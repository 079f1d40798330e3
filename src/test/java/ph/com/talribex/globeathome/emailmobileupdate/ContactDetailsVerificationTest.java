package ph.com.talribex.globeathome.emailmobileupdate;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.Nomination;
import ph.com.talribex.globeathome.login.LoginSteps;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "add, change or verify contact email and mobile": from the profile details the signed-in
 * postpaid customer gives a new mobile number; AccountPinVerificationActivity has a code sent to it
 * (v2/account/send-otp), takes it (v2/account/update) and keeps the number as verified.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsVerificationTest {

    private static final String NEW_MOBILE = "09181112222";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theCodeSentToANewMobileMakesItTheVerifiedNumber() throws Exception {
        int logStart = ReplacementServer.logLines().size();
        AccountPinVerificationActivity screen = openForNewMobile();
        String code = LoginSteps.awaitCode(SignedInCustomer.POSTPAID, logStart);

        assertNotNull("a code was sent to the new number", code);
        LoginSteps.type(screen, code);

        assertTrue(LoginSteps.await(() -> LoginSteps.dialogTexts(screen)
                .contains("You have verified your mobile number 0918 111 2222.")));
        Nomination mobile = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(SignedInCustomer.POSTPAID).getNominations().getMobileNomination();
        assertEquals(NEW_MOBILE, mobile.getValue());
        assertTrue(mobile.isVerified());

        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                LoginSteps.tap(((DialogFragment) shown).getDialog().findViewById(R.id.btn_ok));
            }
        }
        assertTrue("OK closes the verification", screen.isFinishing());
    }

    @Test
    public void aWrongCodeLeavesTheNumberOnFileAndAsksAgain() throws Exception {
        int logStart = ReplacementServer.logLines().size();
        AccountPinVerificationActivity screen = openForNewMobile();
        String code = LoginSteps.awaitCode(SignedInCustomer.POSTPAID, logStart);

        assertNotNull(code);
        LoginSteps.type(screen, code.equals("0000") ? "1111" : "0000");

        View error = screen.findViewById(R.id.sptxt_error_spiel);
        assertTrue(LoginSteps.await(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("09171234567", AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(SignedInCustomer.POSTPAID).getNominations().getMobileNomination().getValue());
    }

    /** Signed in, with the account details the landing keeps, and the new number typed. */
    private static AccountPinVerificationActivity openForNewMobile() throws Exception {
        String account = SignedInCustomer.postpaid();
        AccountDetailsData details = AccountApiService.createAccountApiServiceInstance()
                .getAccountDetails(RuntimeEnvironment.getApplication(), account).blockingFirst().getResults();
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(account, details);
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), AccountPinVerificationActivity.class)
                .putExtra(AccountPinVerificationActivity.EXTRA_MOBILE_NO, NEW_MOBILE);
        AccountPinVerificationActivity screen = Robolectric.buildActivity(AccountPinVerificationActivity.class, verify)
                .setup().get();
        return screen;
    }
}
