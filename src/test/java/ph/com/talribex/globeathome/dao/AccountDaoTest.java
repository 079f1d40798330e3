package ph.com.talribex.globeathome.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.UsagePercentAlert;
import ph.com.talribex.globeathome.dao.model.UsageRemainingAlert;

/**
 * The accounts enrolled on the device live in the Account table; the landing, login and
 * account-switch screens read them back through AccountDao.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDaoTest {

    @Before
    public void startTheApp() {
        // As BbAllInOneApplication.onCreate does.
        FlowManager.init(RuntimeEnvironment.getApplication());
    }

    private static Account enroll(String accountNum, String accountType, boolean verified) {
        Account account = new Account();
        account.setAccountNum(accountNum);
        account.setAccountType(accountType);
        account.setVerified(verified);
        account.save();
        return account;
    }

    @Test
    public void aPostpaidAndAPrepaidAccountAreSavedAndOnlyThePostpaidOneIsListedAsPostpaid() {
        enroll("0012345678", "POSTPAID", true);
        enroll("0287654321", "PREPAID", true);

        List<Account> postpaid = AccountDao.getAllPostpaidUsers();

        assertEquals(1, postpaid.size());
        assertEquals("0012345678", postpaid.get(0).getAccountNum());
        assertEquals(2, AccountDao.getAllUsers().size());
    }

    @Test
    public void onlyPostpaidAccountsNotYetVerifiedAreOfferedForVerification() {
        enroll("0011111111", "POSTPAID", true);
        enroll("0022222222", "POSTPAID", false);
        enroll("0233333333", "PREPAID", false);

        List<Account> unverified = AccountDao.getAllPostpaidUsers(false);

        assertEquals(1, unverified.size());
        assertEquals("0022222222", unverified.get(0).getAccountNum());
        assertEquals("0011111111", AccountDao.getAllPostpaidUsers(true).get(0).getAccountNum());
    }

    @Test
    public void removingAnAccountAlsoRemovesItsUsageAlerts() {
        Account account = enroll("0012345678", "POSTPAID", true);
        UsagePercentAlert alert = new UsagePercentAlert();
        alert.setAccount(account);
        alert.setPercent(80d);
        alert.save();
        Account other = enroll("0099999999", "POSTPAID", true);
        UsagePercentAlert otherAlert = new UsagePercentAlert();
        otherAlert.setAccount(other);
        otherAlert.setPercent(50d);
        otherAlert.save();

        AccountDao.getUserById("0012345678").delete();

        assertNull(AccountDao.getUserById("0012345678"));
        Account reloaded = new Account();
        reloaded.setAccountNum("0012345678");
        assertTrue(reloaded.getUsagePercentAlerts().isEmpty());
        assertEquals(50d, AccountDao.getUserById("0099999999").getUsagePercentAlerts().get(0).getPercent(), 0d);
    }

    @Test
    public void remainingDataAlertsAreReadLargestFirst() {
        Account account = enroll("0012345678", "POSTPAID", true);
        for (double valueByMb : new double[]{1024d, 5120d, 2048d}) {
            UsageRemainingAlert alert = new UsageRemainingAlert();
            alert.setAccount(account);
            alert.setUom("GB");
            alert.setValueByMb(valueByMb);
            alert.save();
        }

        List<UsageRemainingAlert> alerts = AccountDao.getUserById("0012345678").getUsageRemainingAlerts();

        assertEquals(3, alerts.size());
        assertEquals(5120d, alerts.get(0).getValueByMb(), 0d);
        assertEquals(2048d, alerts.get(1).getValueByMb(), 0d);
        assertEquals(1024d, alerts.get(2).getValueByMb(), 0d);
    }
}
