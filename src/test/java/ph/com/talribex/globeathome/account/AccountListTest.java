package ph.com.talribex.globeathome.account;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "manage several accounts and switch between them": the drawer's "Manage accounts" lists
 * every enrolled account and sends an unverified postpaid one to verification; the drawer header
 * lists the accounts and switches the home to the one picked, once the customer proceeds; in
 * "Edit", another account is removed by its delete icon.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListTest {

    private static final String SECOND = "1020304050";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void manageAccountsListsEveryAccountAndAnUnverifiedOneGoesToVerification() throws Exception {
        AccountListActivity list = manageAccounts();
        ListView accounts = list.findViewById(R.id.lv_accounts);
        shadowOf(accounts).populateItems();

        List<String> texts = HomeState.texts(accounts);
        assertTrue(texts.toString(), texts.contains("101 928 3746"));
        assertTrue(texts.toString(), texts.contains("Lola's house"));
        assertEquals(2, accounts.getAdapter().getCount());

        int unverified = ((Account) accounts.getAdapter().getItem(0)).getAccountNum().equals(SECOND) ? 0 : 1;
        Launcher.tap(accounts.getChildAt(unverified));

        Intent next = HomeState.nextStarted(list);
        assertNotNull(next);
        assertEquals(VerifyAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SECOND, next.getStringExtra("from_update_accnt"));
        assertEquals("accnts_list", next.getStringExtra("exhaust_redirect"));
        assertEquals("the signed-in account stays", SignedInCustomer.POSTPAID, LoginStatePrefs.getCurrentUserId());
    }

    @Test
    public void editRemovesAnotherAccountByItsDeleteIcon() throws Exception {
        AccountListActivity list = manageAccounts();
        ListView accounts = list.findViewById(R.id.lv_accounts);
        Launcher.tap(list, R.id.tv_edit_accounts);
        shadowOf(accounts).populateItems();
        int second = ((Account) accounts.getAdapter().getItem(0)).getAccountNum().equals(SECOND) ? 0 : 1;
        Launcher.tap(accounts.getChildAt(second).findViewById(R.id.iv_delete));
        Launcher.tapText(list, list.getString(R.string.delete));
        shadowOf(accounts).populateItems();

        assertEquals(1, accounts.getAdapter().getCount());
        assertNull(AccountDao.getUserById(SECOND));
        assertEquals(SignedInCustomer.POSTPAID, ((Account) accounts.getAdapter().getItem(0)).getAccountNum());
    }

    /** "Manage accounts" from the drawer of the postpaid customer's home, with a second account. */
    private static AccountListActivity manageAccounts() throws Exception {
        SignedInCustomer.postpaid();
        // An account of the app before its update, never verified; the update notice was seen.
        Account account = new Account();
        account.setAccountNum(SECOND);
        account.setAccountType("POSTPAID");
        account.setNickname("Lola's house");
        account.save();
        SettingsPrefs.saveAppUpdatedShown(true);
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_manage_accounts);
        return Launcher.until(Launcher.next(landing), AccountListActivity.class);
    }

    @Test
    public void theDrawerHeaderSwitchesTheHomeToAnotherAccount() throws Exception {
        SignedInCustomer.signIn(SignedInCustomer.PREPAID);
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_header);
        ListView accounts = landing.findViewById(R.id.nav_accounts_list);
        assertTrue(accounts.isShown());
        shadowOf(accounts).populateItems();
        int prepaid = ((Account) accounts.getAdapter().getItem(0)).getAccountNum().equals(SignedInCustomer.PREPAID) ? 0 : 1;
        accounts.performItemClick(accounts.getChildAt(prepaid), prepaid, prepaid);
        Launcher.tapText(landing, landing.getString(R.string.proceed));
        HomeState.idle(40);

        assertEquals(SignedInCustomer.PREPAID, LoginStatePrefs.getCurrentUserId());
        assertTrue(HomeState.texts(landing.findViewById(R.id.nav_view)).toString(),
                HomeState.texts(landing.findViewById(R.id.nav_view)).contains("0956 123 4567"));
    }

    @Test
    public void verifyingAnotherAccountFromTheDrawerKeepsTheSignedInAccountsType() throws Exception {
        SignedInCustomer.signIn(SignedInCustomer.POSTPAID);
        SignedInCustomer.prepaid();
        Account account = new Account();
        account.setAccountNum(SECOND);
        account.setAccountType("POSTPAID");
        account.save();
        SettingsPrefs.saveAppUpdatedShown(true);
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_header);
        ListView accounts = landing.findViewById(R.id.nav_accounts_list);
        shadowOf(accounts).populateItems();
        int second = 0;
        while (!((Account) accounts.getAdapter().getItem(second)).getAccountNum().equals(SECOND)) second++;
        accounts.performItemClick(accounts.getChildAt(second), second, second);
        assertTrue(LoginSteps.await(() -> ReplacementServer.logLines().toString().contains("POST /v6/register/verify")));
        HomeState.idle(40);

        assertEquals("PREPAID", LoginStatePrefs.getAccntType(SignedInCustomer.PREPAID));
        assertEquals("POSTPAID", LoginStatePrefs.getAccntType(SECOND));
    }
}
