/*
 * Exposes a promo page's learn-more, dismiss and subscribe buttons as views.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import android.view.View;

public interface FeaturedPromoPage {
    View getLearnMoreBtn();
    View[] getDismissBtns();
    View getSubscribeToHomeSurfBtn();
}
