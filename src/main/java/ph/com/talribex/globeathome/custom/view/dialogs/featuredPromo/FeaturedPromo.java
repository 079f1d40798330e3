/*
 * Lets callers check whether a featured promo page is showing, show it, or show it only when its
 * conditions hold.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

public interface FeaturedPromo {
    boolean isShowing();
    void show();
    void showFeaturedPromoAndValidations();
}
