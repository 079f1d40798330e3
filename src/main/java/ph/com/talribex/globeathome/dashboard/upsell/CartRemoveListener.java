/*
 * Callback a cart list uses to ask its host to remove a device.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import ph.com.talribex.globeathome.http.model.PostpaidDevice;

public interface CartRemoveListener {
    void onRemoveCartItem(PostpaidDevice postpaidDevice, boolean isRemoveAll);
}
