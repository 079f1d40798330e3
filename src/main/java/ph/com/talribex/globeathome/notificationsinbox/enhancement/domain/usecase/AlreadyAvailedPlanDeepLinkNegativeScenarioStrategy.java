package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.List;

import m.t.i_2;

import ph.com.talribex.globeathome.deeplink.DeepLink;

/**
 * Deep link values to disable when the plan is already availed: only account services.
 */
public final class AlreadyAvailedPlanDeepLinkNegativeScenarioStrategy implements DeepLinkNegativeScenarioStrategy {
    @Override
    public List<String> getDisbledLinks() {
        return i_2.b(DeepLink.ACCOUNT_SERVICES.getValue());
    }
}
