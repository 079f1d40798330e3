/*
 * Contract for scenario classes that each return the list of deep link values to disable.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.List;

public interface DeepLinkNegativeScenarioStrategy {
    List<String> getDisbledLinks();
}
