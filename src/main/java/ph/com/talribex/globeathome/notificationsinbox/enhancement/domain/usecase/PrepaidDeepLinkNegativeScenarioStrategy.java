/*
 * Gives the prepaid scenario's disabled deep links: a one-element list holding the account
 * services link value.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ph.com.talribex.globeathome.deeplink.DeepLink;

public final class PrepaidDeepLinkNegativeScenarioStrategy implements DeepLinkNegativeScenarioStrategy {
    @Override
    public List<String> getDisbledLinks() {
        return CollectionsKt.listOf(DeepLink.ACCOUNT_SERVICES.getValue());
    }
}
