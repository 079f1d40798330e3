/*
 * Keeps one featured promo's display state under keys made by appending a fixed suffix to the
 * promo id given at construction: a shown flag, a dismissal count and a dismissal date-time. Each
 * instance is bound to one promo, so two instances built with the same id share the same entries.
 * Callers go through the PromoSharedPref contract, and the dismissal time is kept as text rather
 * than a number.
 */
package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import org.threeten.bp.LocalDateTime;

public class PrepaidPromoSharedPref implements PromoSharedPref {
    /**
     * Prefix for every key this instance uses; for example, promo "x" keeps its count under
     * "x-dismissalCount".
     */
    private final String featuredPromo;

    public PrepaidPromoSharedPref(String featuredPromo) {
        this.featuredPromo = featuredPromo;
    }

    private static final String HAS_ALREADY_SHOWN = "-hasAlreadyShown";
    private static final String DISMISSAL_COUNT = "-dismissalCount";
    private static final String DISMISSAL_TIME = "-dismissalTime";

    public void setHasAlreadyShownFeaturedPromo(boolean hasAlreadyShownFeaturedPromo) {
        GlobeAtHomeBasePreferences.write(featuredPromo + HAS_ALREADY_SHOWN, hasAlreadyShownFeaturedPromo);
    }

    public boolean hasAlreadyShownFeaturedPromo() {
        return GlobeAtHomeBasePreferences.readBool(featuredPromo + HAS_ALREADY_SHOWN);
    }

    public void setDismissalCount(int newDismissToogleCount) {
        // The literal "-dismissalCount" equals DISMISSAL_COUNT, so getCurrentDismissalCount reads
        // the entry written here.
        GlobeAtHomeBasePreferences.write(featuredPromo + "-dismissalCount", newDismissToogleCount);
    }

    public int getCurrentDismissalCount() {
        return GlobeAtHomeBasePreferences.readInt(featuredPromo + DISMISSAL_COUNT);
    }

    /**
     * The value is stored as given and no hours are added here, so callers pass the
     * already-shifted time.
     */
    public void setDismissalLocalDateTimePlus24Hours(LocalDateTime datePlus24) {
        // Stored as its toString() text, which getDismissalLocalDateTimePlus24Hours parses back
        // with LocalDateTime.parse.
        GlobeAtHomeBasePreferences.write(featuredPromo + DISMISSAL_TIME, datePlus24.toString());
    }

    public LocalDateTime getDismissalLocalDateTimePlus24Hours() {
        String readTime = GlobeAtHomeBasePreferences.readString(featuredPromo + DISMISSAL_TIME);
        // When nothing is stored yet, this returns LocalDateTime.now() instead of parsing an empty string.
        if (ValidationUtils.isEmpty(readTime)) {
            return LocalDateTime.now();
        }
        return LocalDateTime.parse(readTime);
    }
}
