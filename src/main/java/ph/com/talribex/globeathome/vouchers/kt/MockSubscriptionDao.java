package ph.com.talribex.globeathome.vouchers.kt;

import kotlin.collections.CollectionsKt;

import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResult;

/**
 * Ignores accntNum and always returns the same two results.
 */
public final class MockSubscriptionDao extends SubscriptionsDao {
    @Override
    public SubscriptionsResponse getSubscriptions(String accntNum) {
        SubscriptionsResponse subscriptionResposne = new SubscriptionsResponse();


        SubscriptionsResult freeDLife = new SubscriptionsResult();
        freeDLife.setExpiry("2018-09-14T12:25:43.890Z");
        freeDLife.setName("DLIFE_BB_PREPAID_FREE");

        SubscriptionsResult subscribedBB = new SubscriptionsResult();
        subscribedBB.setExpiry("2018-09-14T12:25:43.890Z");
        // "DLIFE_BB_PREPAID" is not a name the presenter looks up, so only the free DLife expiry
        // gets set.
        subscribedBB.setName("DLIFE_BB_PREPAID");

        subscriptionResposne.setResults(CollectionsKt.listOf(new SubscriptionsResult[] {freeDLife, subscribedBB}));

        return subscriptionResposne;

    }
}
