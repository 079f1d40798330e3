/*
 * Gives the 5G scenario's disabled deep links: five link values covering account services, get
 * more data, voucher, help and support, and dashboard, in that order.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ph.com.talribex.globeathome.deeplink.DeepLink;

public final class Is5GDeepLinkNegativeScenarioStrategy implements DeepLinkNegativeScenarioStrategy {
    @Override
    public List<String> getDisbledLinks() {
        return CollectionsKt.listOf(new String[]{DeepLink.ACCOUNT_SERVICES.getValue(), DeepLink.GET_MORE_DATA.getValue(), DeepLink.VOUCHER.getValue(), DeepLink.HELP_AND_SUPPORT.getValue(), DeepLink.DASHBOARD.getValue()});
    }
}
