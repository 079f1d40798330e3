/*
 * Supplies the larger drawable used for the GOUNLIPLUS eligibility banner.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

import ph.com.talribex.globeathome.R;

public class GoUnliPlusBannerImageResource implements BannerImageResource {

    @Override
    public int getResourceID() {

        return R.drawable.banner_unli_big;
    }
}
