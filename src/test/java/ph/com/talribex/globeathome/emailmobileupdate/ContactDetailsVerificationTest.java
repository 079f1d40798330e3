package ph.com.talribex.globeathome.emailmobileupdate;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.Nomination;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "add, change or verify contact email and mobile": the signed-in postpaid customer opens
 * Account Details from the drawer, edits the mobile number, and AccountPinVerificationActivity
 * takes the code sent to the new number (v2/account/send-otp, v2/account/update): the server keeps
 * it as the verified number. A wrong code leaves it unverified, and a change past the day's codes
 * is told the daily limit.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsVerificationTest {

    private static final String NEW_MOBILE = "09181112222";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theCodeSentToANewMobileMakesItTheVerifiedNumber() throws Exception {
        AccountPinVerificationActivity screen = newMobileFromAccountDetails();
        String code = LoginSteps.lastCodeSentTo(SignedInCustomer.POSTPAID);

        assertNotNull("a code was sent to the new number", code);
        LoginSteps.type(screen, code);

        assertTrue(Launcher.shows(screen, "You have verified your mobile number 0918 111 2222."));
        Nomination mobile = mobileOnServer();
        assertEquals(NEW_MOBILE, mobile.getValue());
        assertTrue(mobile.isVerified());
        Launcher.tapText(screen, screen.getString(R.string.ok));
        assertTrue("OK closes the verification", screen.isFinishing());
    }

    @Test
    public void aWrongCodeLeavesTheNumberOnFileAndAsksAgain() throws Exception {
        AccountPinVerificationActivity screen = newMobileFromAccountDetails();
        String code = LoginSteps.lastCodeSentTo(SignedInCustomer.POSTPAID);

        assertNotNull(code);
        LoginSteps.type(screen, code.equals("0000") ? "1111" : "0000");

        View error = screen.findViewById(R.id.sptxt_error_spiel);
        assertTrue(LoginSteps.await(() -> error.getVisibility() == View.VISIBLE));
        assertFalse(mobileOnServer().isVerified());
    }

    @Test
    public void theEmailAlreadyOnFileIsRefusedAsAlreadyNominated() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_details);
        assertTrue(LoginSteps.await(() -> landing.findViewById(R.id.txt_account_details_email_edit).hasOnClickListeners()));
        Launcher.tap(landing, R.id.txt_account_details_email_edit);
        SupplyMissingDetailsActivity supply = Launcher.startedBy(landing, SupplyMissingDetailsActivity.class);

        LoginSteps.tap(supply.pbtnSubmit);

        assertTrue(Launcher.shows(supply, "maria.santos@mail.example is already nominated."));
        Launcher.tapText(supply, supply.getString(R.string.ok));
        assertTrue("OK closes the notice", LoginSteps.dialogTexts(supply).isEmpty());
    }

    @Test
    public void pastTheDaysCodesTheChangeSaysTheDailyLimit() throws Exception {
        SupplyMissingDetailsActivity supply = newMobileTyped();
        // The seed allows five codes a day; each submit has one sent to the number (its
        // verification screen, which would ask for one more, is left unopened).
        for (int sent = 0; sent < 5; sent++) {
            Launcher.tap(supply.pbtnSubmit);
            assertNotNull(HomeState.nextStarted(supply));
        }
        Launcher.tap(supply.pbtnSubmit);

        AccountVerificationExhaustActivity limit = Launcher.startedBy(supply, AccountVerificationExhaustActivity.class);
        assertTrue(Launcher.shows(limit, limit.getString(R.string.account_verification_exhaustion_mobile_daily_limit)));
    }

    /** From the launcher: drawer Account Details, edit the mobile, type the new number, submit. */
    private static AccountPinVerificationActivity newMobileFromAccountDetails() throws Exception {
        SupplyMissingDetailsActivity supply = newMobileTyped();
        Launcher.tap(supply.pbtnSubmit);
        AccountPinVerificationActivity verify = Launcher.startedBy(supply, AccountPinVerificationActivity.class);
        // The screen has a fresh code sent as it opens (v2/account/send-otp).
        assertTrue(LoginSteps.await(() -> ReplacementServer.logLines().toString().contains("POST /v2/account/send-otp")));
        return verify;
    }

    /** From the launcher: drawer Account Details, edit the mobile, type the new number. */
    private static SupplyMissingDetailsActivity newMobileTyped() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_details);
        // The profile page offers the edit once the account details have loaded.
        assertTrue(LoginSteps.await(() -> landing.findViewById(R.id.txt_account_details_mobile_edit).hasOnClickListeners()));
        Launcher.tap(landing, R.id.txt_account_details_mobile_edit);
        SupplyMissingDetailsActivity supply = Launcher.startedBy(landing, SupplyMissingDetailsActivity.class);
        supply.etMobile.setText(NEW_MOBILE);
        return supply;
    }

    private static Nomination mobileOnServer() {
        return AccountApiService.createAccountApiServiceInstance()
                .getAccountDetails(RuntimeEnvironment.getApplication(), SignedInCustomer.POSTPAID)
                .blockingFirst().getResults().getNominations().getMobileNomination();
    }
}
