package ph.com.talribex.globeathome.prefs;

import r.a.a.g_2;

/**
 * Persists per-promo display state: whether the promo was shown, how often it was dismissed, and
 * the dismissal time.
 */
public interface PromoSharedPref {
    void setHasAlreadyShownFeaturedPromo(boolean hasAlreadyShownFeaturedPromo);
    boolean hasAlreadyShownFeaturedPromo();

    void setDismissalCount(int currentDismissalCount);
    int getCurrentDismissalCount();

    void setDismissalLocalDateTimePlus24Hours(g_2 localDateTime);
    g_2 getDismissalLocalDateTimePlus24Hours();
}
