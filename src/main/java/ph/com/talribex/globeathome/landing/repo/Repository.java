/*
 * Declares lookups of a customer's stored account details and account by customer ID, as
 * BBAppRepository implements them.
 */
package ph.com.talribex.globeathome.landing.repo;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;

public interface Repository {

    AccountDetailsData getAccountDetailsSharedPref(String custumerId);

    Account getAccountSharedPref(String custumerId);


}
