/*
 * Lists featured promotions, each tied to the name string used for stored dates, preferences and
 * the page and browser factories. Some constants, such as DLIFE_VIU, differ from their strings, so
 * lookups go through getFeaturedPromo rather than name().
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

public enum FeaturedPromos {
    ATLAS_FIRST_TIME_CONFIRMATION_REWARDS("ATLAS_FIRST_TIME_CONFIRMATION_REWARDS"),
    ATLAS_CONSTANT_RECONFIRMATION_REWARDS("ATLAS_CONSTANT_RECONFIRMATION_REWARDS"),
    Elyxion("ELYXION"),
    BigBang("BIG_BANG"),
    DLIFE_VIU("HOHOHOME_SAP_DLIFE"),
    GARENA("GARENA"),
    XMAS("XMAS"),
    FREYA("FREYA_2019"),
    DIOR("DIOR_2019"),
    UPGRADE_FELICE("UPGRADE_FELICE"),
    UPGRADE_HOHOME("HOHOHOME_UPGRADE"),
    CONTENT_IWANT("CONTENT_IWANT"),
    PROJECT_OPPA("PROJECT_OPPA"),
    SURF4ALL("SURF4ALL");

    private final String promoName;

    FeaturedPromos(final String promoName) {
        this.promoName = promoName;
    }

    public String getFeaturedPromo() {
        return promoName;
    }
}
