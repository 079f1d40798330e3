package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;

/**
 * Caches the account details per user under "account_details_<userId>".
 */
public class AccountDetailsDao extends AbstractDao<AccountDetailsData> {

    private static AccountDetailsDao accountDetailsDao;

    public static AccountDetailsDao createAccountDetailsDaoInstance() {
        if (accountDetailsDao == null) {
            accountDetailsDao = new AccountDetailsDao();
        }
        return accountDetailsDao;
    }

    private static final String KEY_ACCOUNT_DETAILS = "account_details";

    @Override
    public void clear(String userId) {
        clearData(KEY_ACCOUNT_DETAILS + "_" + userId);
    }

    public AccountDetailsData getAccountDetails(String userId) {
        final Type type = new TypeToken<AccountDetailsData>() {
        }.getType();

        return getPrefDataByKey(KEY_ACCOUNT_DETAILS + "_" + userId, type);
    }

    /**
     * The user id the details are kept under is the account number, so this reads the same entry
     * as getAccountDetails.
     */
    public AccountDetailsData getAccountDetailsFromAccntNum(String accntNum) {
        return getAccountDetails(accntNum);
    }

    public void saveAccountDetails(String userId, AccountDetailsData accountDetailsData) {
        final Type type = new TypeToken<AccountDetailsData>() {
        }.getType();

        save(accountDetailsData, type, KEY_ACCOUNT_DETAILS + "_" + userId);
    }

}
