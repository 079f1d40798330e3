package ph.com.talribex.globeathome;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;

/**
 * A signed-in customer (SignedInCustomer) whose home screen has loaded once: the account and plan
 * details LandingPresenter caches from v3/account/details and v2/account/plan-details, which the
 * service screens (upgrade, help, troubleshooting, device replacement, repair) read back through
 * AccountDetailsDao and PromoDetailsDao. Use it with ReplacementServerRule.
 */
public final class ServiceCustomer {

    public static final String POSTPAID = SignedInCustomer.POSTPAID;
    public static final String PREPAID = SignedInCustomer.PREPAID;

    private ServiceCustomer() {
    }

    public static Context signIn(String accountNumber) {
        SignedInCustomer.signIn(accountNumber);
        Context context = RuntimeEnvironment.getApplication();
        AccountApiService service = AccountApiService.createAccountApiServiceInstance();
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(accountNumber,
                service.getAccountDetails(context, accountNumber).blockingFirst().getResults());
        PromoDetailsDao.createPromoDetailsDaoInstance().savePromoDetails(accountNumber,
                service.getPromoDetails(context, accountNumber).blockingFirst().getPromoDetail());
        return context;
    }

    public static Context signInPostpaid() {
        return signIn(POSTPAID);
    }
}
