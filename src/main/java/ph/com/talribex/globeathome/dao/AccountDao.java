package ph.com.talribex.globeathome.dao;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.Account_Table;

/**
 * Reads the accounts enrolled on this device, the rows of the Account table. An account is added,
 * changed and removed through Account itself (save, delete).
 */
public class AccountDao {

    private static final String POSTPAID = "POSTPAID";

    private static AccountDao accountDao;

    /**
     * Created on first call and reused afterwards.
     */
    public static AccountDao createInstance() {
        if (accountDao == null) {
            accountDao = new AccountDao();
        }
        return accountDao;
    }

    /**
     * Returns null when no account has this number.
     */
    public static Account getUserById(String accountNum) {
        List<Account> accounts = SQLite.select()
                .from(Account.class)
                .where(Account_Table.accountNum.eq(accountNum))
                .queryList();
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /**
     * The customer id the app keeps for the logged-in user is the account number, so this is
     * getUserById.
     */
    public Account getUserByCustumerId(String customerId) {
        return getUserById(customerId);
    }

    /**
     * Never null; empty when no account is enrolled.
     */
    public static List<Account> getAllUsers() {
        return SQLite.select()
                .from(Account.class)
                .queryList();
    }

    public Account[] getAllEnrolledAccounts() {
        List<Account> accounts = getAllUsers();
        return accounts.toArray(new Account[accounts.size()]);
    }

    public static List<Account> getAllPostpaidUsers() {
        return SQLite.select()
                .from(Account.class)
                .where(Account_Table.accountType.eq(POSTPAID))
                .queryList();
    }

    /**
     * Only the postpaid accounts whose verified flag equals isVerified, e.g. false for the
     * accounts still to be verified.
     */
    public static List<Account> getAllPostpaidUsers(boolean isVerified) {
        return SQLite.select()
                .from(Account.class)
                .where(Account_Table.accountType.eq(POSTPAID), Account_Table.isVerified.eq(isVerified))
                .queryList();
    }
}
