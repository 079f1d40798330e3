/*
 * Contract for per-promo display state, as three setter/getter pairs: a shown flag, a dismissal
 * counter and a dismissal date-time. PrepaidPromoSharedPref implements it on shared preferences.
 */
package ph.com.talribex.globeathome.prefs;

import org.threeten.bp.LocalDateTime;

public interface PromoSharedPref {
    void setHasAlreadyShownFeaturedPromo(boolean hasAlreadyShownFeaturedPromo);
    boolean hasAlreadyShownFeaturedPromo();

    void setDismissalCount(int currentDismissalCount);
    int getCurrentDismissalCount();

    void setDismissalLocalDateTimePlus24Hours(LocalDateTime localDateTime);
    LocalDateTime getDismissalLocalDateTimePlus24Hours();
}
