package ph.com.talribex.globeathome.account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;

import static org.junit.Assert.assertTrue;

/**
 * Job "view account and plan details": the account details screen of a postpaid customer shows
 * the profile (name, email, mobile, bill cut-off) from the account details the home screen loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void postpaidAccountDetailsShowTheProfile() throws Exception {
        HomeState.loaded(SignedInCustomer.postpaid(), true);

        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        HomeState.idle(80);

        List<String> texts = HomeState.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Maria Santos"));
        assertTrue(texts.toString(), texts.contains("maria.santos@mail.example"));
        assertTrue(texts.toString(), texts.contains("0917 123 4567"));
        assertTrue("bill cut-off: " + texts, texts.contains("Every 5 of the month"));
    }
}
