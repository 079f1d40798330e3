/*
 * Callback that receives the PostpaidDevice whose call-to-action was tapped.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import ph.com.talribex.globeathome.http.model.PostpaidDevice;

public interface PostpaidDeviceListener {
    void onClickCta(PostpaidDevice postpaidDevice);
}
