/*
 * Shows an upgrade-plan banner that the user can dismiss.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

public interface DismissableUpgradePlanBanner {

    void showUpgradePlanBanner();
}
