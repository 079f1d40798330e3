/*
 * Gives the disconnected scenario's disabled deep links: the dashboard link value and the
 * get-more-data link value, in that order.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ph.com.talribex.globeathome.deeplink.DeepLink;

public final class DisconnectedDeepLinkNegativeScenarioStrategy implements DeepLinkNegativeScenarioStrategy {
    @Override
    public List<String> getDisbledLinks() {
        return CollectionsKt.listOf(new String[]{DeepLink.DASHBOARD.getValue(), DeepLink.GET_MORE_DATA.getValue()});
    }
}
