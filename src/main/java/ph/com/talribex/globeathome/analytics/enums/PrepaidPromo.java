/*
 * Maps prepaid promo constants to the lowercase keys getValue returns, for example HomeSURF_599 to
 * "homesurf599".
 */
package ph.com.talribex.globeathome.analytics.enums;

public enum PrepaidPromo {
    GoSURF_50("gosurf50"),
    HomeSURF_15("homesurf15"),
    HomeSURF_199("homesurf199"),
    HomeSURF_599("homesurf599"),
    HomeSURF_999("homesurf999"),
    HomeSURF_1499("homesurf1499");

    private String promo;
    PrepaidPromo(String s) {
    promo = s;
    }
    public String getValue() {
        return promo;
    }
}
