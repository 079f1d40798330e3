/*
 * Callback that receives the VolumeBoostData item a user selected.
 */
package ph.com.talribex.globeathome.landing.util;

import ph.com.talribex.globeathome.http.model.VolumeBoostData;

public interface VolumeBoostListener {
    void onVolumeBoostSelected(VolumeBoostData addOns);
}
