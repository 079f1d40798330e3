/*
 * Supplies the drawable used for the GOUNLI eligibility banner.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

import ph.com.talribex.globeathome.R;

public class GoUnliBannerImageResource implements BannerImageResource {

    @Override
    public int getResourceID() {

        return R.drawable.banner_unli;
    }
}
