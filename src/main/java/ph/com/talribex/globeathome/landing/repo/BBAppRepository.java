/*
 * Implements Repository by looking up a customer's saved account details and account by customer
 * ID, each through a DAO that a factory method creates on every call.
 */
package ph.com.talribex.globeathome.landing.repo;

import android.content.Context;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;

public class BBAppRepository implements Repository {

    private final Context context;

    public BBAppRepository(Context context) {
        this.context = context;
    }

    @Override
    public AccountDetailsData getAccountDetailsSharedPref(String custumerId) {
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        // Returns whatever the DAO yields for this customer ID, with no caching or fallback here.
        return accountDetailsDao.getAccountDetails(custumerId);
    }

    @Override
    public Account getAccountSharedPref(String custumerId) {
        AccountDao accountDao = AccountDao.createInstance();
        return accountDao.getUserByCustumerId(custumerId);
    }


}
