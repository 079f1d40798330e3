/*
 * Callbacks the DashboardPresenter uses to hand results to the dashboard screen, always on the
 * main thread. Most requests have a success and failure pair; the premium card has a single call
 * that replaces its list.
 */
package ph.com.talribex.globeathome.dashboard;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import ph.com.talribex.globeathome.custom.view.PremiumSubscriptionsItem;
import ph.com.talribex.globeathome.http.model.ContentResponse;
import ph.com.talribex.globeathome.http.model.PurchasedDeviceResponse;
import ph.com.talribex.globeathome.http.model.RedeemResponse;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.http.model.rewards.RewardsPromoResponse;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;

public interface DashboardView extends MvpView {

    /**
     * featureKey echoes the key given to checkMaintenance, so the screen can match the answer to
     * the feature.
     */
    void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String featureKey);

    void onFailMaintenanceCheck(String featureKey);

    void onFailedGetRewardsPromos(Throwable throwable);

    void onSuccessGetRewardsPromos(RewardsPromoResponse rewardsPromoResponse);

    /**
     * Called only with a non-empty list; an empty result leaves the current card untouched.
     */
    void onUpdatePremiumSubscriptionsView(List<PremiumSubscriptionsItem> premiumSubscriptionsItems);

    void onFailedGetPostpaidContents(Throwable throwable);

    void onSuccessGetPostpaidContents(ContentResponse contentResponse);

    void onSuccessRedeem(RedeemResponse redeemResponse);

    void onFailRedeem(Throwable throwable);

    void onSuccessGetShopPurchases(PurchasedDeviceResponse purchasedDeviceResponse);

    void onFailedGetShopPurchases(Throwable throwable);

    void onSuccessVolumeBoost(VolumeBoostData volumeBoostData);

    void onFailVolumeBoost(Throwable throwable);
}
