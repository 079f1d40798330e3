/*
 * Gives the TRUE_UNLI-style scenario's disabled deep links: a one-element list holding the
 * get-more-data link value.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ph.com.talribex.globeathome.deeplink.DeepLink;

public final class TrueUnliDeepLinkNegativeScenarioStrategy implements DeepLinkNegativeScenarioStrategy {
    @Override
    public List<String> getDisbledLinks() {
        return CollectionsKt.listOf(DeepLink.GET_MORE_DATA.getValue());
    }
}
