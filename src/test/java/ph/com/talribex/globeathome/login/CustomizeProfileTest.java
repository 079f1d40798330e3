package ph.com.talribex.globeathome.login;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "personalise the profile": after the PIN setup CustomizeProfileActivity takes a nickname
 * (Submit) or none (Skip), keeps it on the enrolled account and opens the landing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizeProfileTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @After
    public void resetLandingRefresh() {
        LandingFragment.setNeedsRefresh(false);
    }

    @Test
    public void aNicknameIsKeptOnTheAccountAndTheLandingOpens() throws Exception {
        String account = SignedInCustomer.verified(SignedInCustomer.POSTPAID);
        CustomizeProfileActivity screen = Robolectric.buildActivity(CustomizeProfileActivity.class, new Intent())
                .setup().get();
        assertFalse(screen.findViewById(R.id.pbtn_customize_profile_submit).isEnabled());

        ((EditText) screen.findViewById(R.id.spet_customize_profile_nickname)).setText("Bahay ni Maria");
        assertTrue(screen.findViewById(R.id.pbtn_customize_profile_submit).isEnabled());
        LoginSteps.tap(screen.findViewById(R.id.pbtn_customize_profile_submit));
        Intent next = LoginSteps.nextStarted(screen);

        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        Account saved = AccountDao.getUserById(account);
        assertEquals("Bahay ni Maria", saved.getNickname());
        assertTrue(saved.getAccountAddedTime() > 0);
        assertTrue(LoginStatePrefs.getKeyIsCustomizedProfile());
        assertTrue(UserPrefs.isWelcomeTourDone(account));
    }

    @Test
    public void skippingLeavesTheNicknameUnsetButFinishesTheProfileStep() throws Exception {
        String account = SignedInCustomer.verified(SignedInCustomer.POSTPAID);
        CustomizeProfileActivity screen = Robolectric.buildActivity(CustomizeProfileActivity.class, new Intent())
                .setup().get();

        LoginSteps.tap(screen.findViewById(R.id.skip));
        Intent next = LoginSteps.nextStarted(screen);

        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AccountDao.getUserById(account).getNickname());
        assertTrue(LoginStatePrefs.getKeyIsCustomizedProfile());
        assertTrue(screen.isFinishing());
    }
}
