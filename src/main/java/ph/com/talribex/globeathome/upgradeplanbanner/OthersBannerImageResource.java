/*
 * Supplies the drawable shared by the OTHERS and NONE eligibility banners.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

import ph.com.talribex.globeathome.R;

public class OthersBannerImageResource implements BannerImageResource {

    @Override
    public int getResourceID() {

        return R.drawable.banner_upgrade;
    }
}
