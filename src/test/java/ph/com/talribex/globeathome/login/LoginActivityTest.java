package ph.com.talribex.globeathome.login;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

import static org.junit.Assert.assertTrue;

/**
 * The legacy PIN login screen (LoginActivity, which nothing starts today) of a locked app: its back
 * control leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theBackControlLeavesTheLoginScreen() throws Exception {
        SignedInCustomer.postpaid();
        LoginStatePrefs.setIsLocked(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Launcher.tap(login, R.id.ll_login_back);

        assertTrue(login.isFinishing());
    }
}
