/*
 * Resolves drawable resource ids by name, substituting a seasonal variant of an image while a
 * promotion window is active. The constructor fills promoValidDatesMap with four windows keyed by
 * suffix and calls verifyDate. verifyDate stores in currentPromoValidDate the window that contains
 * the instant given at construction, or null if none does. Each image getter then goes through
 * getImageResourceWithNewName, which tries the name with that window's suffix appended and falls
 * back to the plain name. The instant is fixed when the object is built, so a long-lived instance
 * keeps the season it started with.
 */
package ph.com.talribex.globeathome;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import ph.com.talribex.globeathome.utils.FeaturedPromoUtils;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public class ImageBucketManager {
    private static final String V_DAY = "vd";
    private static final String SUMMER = "sum";
    private static final String CHINESE_NY = "cny";
    private static final String GRAD = "grad";

    private final Resources resources;
    private final String packageName;
    /**
     * Only set in the constructor, so verifyDate always compares against this value, not the
     * current clock.
     */
    private Instant currentDateInstant;

    /**
     * Keyed by the same constant that each window uses as its suffix.
     */
    private final Map<String, PromoValidDate> promoValidDatesMap = new HashMap<>();
    private PromoValidDate currentPromoValidDate;

    public class PromoValidDate {

        private String startDate;
        private String endDate;
        private String promoSuffix;

        public PromoValidDate(String startDate, String endDate, String promoSuffix) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.promoSuffix = promoSuffix;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getPromoSuffix() {
            return promoSuffix;
        }

        public String getStartDate() {
            return startDate;
        }
    }

    /**
     * verifyDate runs last so that all four windows are in the map before they are checked.
     */
    public ImageBucketManager(Resources resources, String packageName, Instant currentDateInstant) {
        this.resources = resources;
        this.packageName = packageName;
        this.currentDateInstant = currentDateInstant;

        this.promoValidDatesMap.put(CHINESE_NY, new PromoValidDate("2019-02-05T16:00:00.000Z", "2019-02-11T16:00:00.000Z", CHINESE_NY));
        this.promoValidDatesMap.put(V_DAY, new PromoValidDate("2019-02-12T16:00:00.000Z", "2019-02-28T16:00:00.000Z", V_DAY));
        this.promoValidDatesMap.put(GRAD, new PromoValidDate("2019-03-11T16:00:00.000Z", "2019-04-30T16:00:00.000Z", GRAD));
        this.promoValidDatesMap.put(SUMMER, new PromoValidDate("2019-05-01T16:00:00.000Z", "2019-06-09T16:00:00.000Z", SUMMER));

        verifyDate();
    }

    /**
     * Takes the clock reading once here; see currentDateInstant.
     */
    public static ImageBucketManager createInstance(Context context) {
        Instant now = Instant.now();
        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        return new ImageBucketManager(resources, packageName, now);
    }

    private int getImageResource(String imageName) {
        return getImageResourceWithNewName(imageName, imageName);
    }

    // Uses the promo-specific drawable when one exists, else the default drawable
    private int getImageResourceWithNewName(String imageName, String newImageName) {
        String imageNameToUse = imageName;
        if (currentPromoValidDate != null) {
            // Example: with the vd window active, glass_50 is tried as glass_50_vd, and
            // getUnliDataDuck tries icn_sunmoonduck_vd before unli_data_duck.
            imageNameToUse = newImageName + "_" + currentPromoValidDate.getPromoSuffix();
        }
        int resourceId = resources.getIdentifier(imageNameToUse, "drawable", packageName);
        // getIdentifier returns 0 when no drawable has that name. If the plain name is missing
        // too, 0 is returned to the caller.
        if (isResourceIdNotFound(resourceId)) {
            resourceId = resources.getIdentifier(imageName, "drawable", packageName);
        }
        return resourceId;
    }

    private boolean isResourceIdNotFound(int resourceId) {
        return resourceId == 0;
    }

    public int get100PercentGlass() {
        return getImageResource("glass_100");
    }

    public int get10PercentGlass() {
        return getImageResource("glass_10");
    }

    public int get20PercentGlass() {
        return getImageResource("glass_20");
    }

    public int get30PercentGlass() {
        return getImageResource("glass_30");
    }

    public int get40PercentGlass() {
        return getImageResource("glass_40");
    }

    public int get50PercentGlass() {
        return getImageResource("glass_50");
    }

    public int get5PercentGlass() {
        return getImageResource("glass_5");
    }

    public int get60PercentGlass() {
        return getImageResource("glass_60");
    }

    public int get70PercentGlass() {
        return getImageResource("glass_70");
    }

    public int get80PercentGlass() {
        return getImageResource("glass_80");
    }

    public int get90PercentGlass() {
        return getImageResource("glass_90");
    }

    public int getEmptyGlass() {
        return getImageResource("glass_empty");
    }

    public int getGoodAfternoon() {
        return getImageResource("icn_good_afternoon");
    }

    public int getGoodAfternoonSmall() {
        return getImageResource("good_afternoon_small");
    }

    public int getGoodEvening() {
        return getImageResource("icn_good_evening");
    }

    public int getGoodEveningSmall() {
        return getImageResource("good_evening_small");
    }

    public int getGoodMorning() {
        return getImageResource("icn_good_morning");
    }

    public int getGoodMorningSmall() {
        return getImageResource("good_morning_small");
    }

    public int getUnliDataDuck() {
        return getImageResourceWithNewName("unli_data_duck", "icn_sunmoonduck");
    }

    public boolean isSummerSeason() {
        // True only while the active window is the one whose suffix is SUMMER.
        return currentPromoValidDate != null && SUMMER.equals(currentPromoValidDate.promoSuffix);
    }

    public void verifyDate() {
        // Reset first so that an instant outside every window leaves no suffix in use.
        currentPromoValidDate = null;
        // HashMap iteration order is not defined, so if two windows overlapped, which one wins
        // would depend on that order. The first match stops the search.
        for (PromoValidDate promoValidDate : this.promoValidDatesMap.values()) {
            // FeaturedPromoUtils helpers turn the window's start and end date strings into
            // instants separately.
            Instant startDate = FeaturedPromoUtils.getInstantStartOfDay(promoValidDate.getStartDate());
            Instant endDate = FeaturedPromoUtils.getInstantEndOfOfDay(promoValidDate.getEndDate());

            if (FeaturedPromoUtils.hasFeaturedPromoStarted(this.currentDateInstant, startDate) &&
                    FeaturedPromoUtils.hasFeaturedNotYetEnded(this.currentDateInstant, endDate)) {
                currentPromoValidDate = promoValidDate;
                break;
            }
        }
    }

}
