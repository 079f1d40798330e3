/*
 * Callback that PurchasedDeviceAdapter rows invoke with their device when the check-info text is
 * tapped.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import ph.com.talribex.globeathome.http.model.PurchasedDevice;

public interface PurchasedDeviceListener {
    void onClickCta(PurchasedDevice purchasedDevice);
}
