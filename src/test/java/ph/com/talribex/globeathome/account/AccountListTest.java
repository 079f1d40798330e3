package ph.com.talribex.globeathome.account;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "manage several accounts and switch between them": the accounts list (drawer "Manage
 * accounts") shows every enrolled account and sends an unverified postpaid one to verification;
 * the home screen switches to another enrolled account only when that account may be used.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListTest {

    private static final String SECOND = "1020304050";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private static void enrolUnverifiedPostpaid(String accountNum) {
        Account account = new Account();
        account.setAccountNum(accountNum);
        account.setAccountType("POSTPAID");
        account.setNickname("Lola's house");
        account.setVerified(false);
        account.setSecurityVerified(false);
        account.save();
    }

    @Test
    public void listShowsEveryAccountAndAnUnverifiedOneGoesToVerification() throws Exception {
        SignedInCustomer.postpaid();
        enrolUnverifiedPostpaid(SECOND);

        AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        HomeState.idle(10);
        ListView accounts = list.findViewById(R.id.lv_accounts);
        shadowOf(accounts).populateItems();

        List<String> texts = HomeState.texts(accounts);
        assertTrue(texts.toString(), texts.contains("101 928 3746"));
        assertTrue(texts.toString(), texts.contains("Lola's house"));
        assertEquals(2, accounts.getAdapter().getCount());

        int unverified = ((Account) accounts.getAdapter().getItem(0)).getAccountNum().equals(SECOND) ? 0 : 1;
        accounts.getChildAt(unverified).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VerifyAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SECOND, next.getStringExtra("from_update_accnt"));
        assertEquals("accnts_list", next.getStringExtra("exhaust_redirect"));
        assertEquals("the signed-in account stays", SignedInCustomer.POSTPAID, LoginStatePrefs.getCurrentUserId());
    }

    @Test
    public void homeSwitchesToAVerifiedAccountButNotToAnUnverifiedPostpaidOne() throws Exception {
        SignedInCustomer.signIn(SignedInCustomer.PREPAID);
        SignedInCustomer.postpaid();
        enrolUnverifiedPostpaid(SECOND);

        Robolectric.buildActivity(LandingActivity.class,
                new Intent().putExtra("extra_switch_account_num", SECOND)).create();
        assertEquals(SignedInCustomer.POSTPAID, LoginStatePrefs.getCurrentUserId());

        Robolectric.buildActivity(LandingActivity.class,
                new Intent().putExtra("extra_switch_account_num", SignedInCustomer.PREPAID)).create();
        assertEquals(SignedInCustomer.PREPAID, LoginStatePrefs.getCurrentUserId());
    }
}
