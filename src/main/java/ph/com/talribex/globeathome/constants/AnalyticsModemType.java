/*
 * Lowercase analytics labels for five modem types, plus a static lookup that turns a router model
 * name into one of them.
 */
package ph.com.talribex.globeathome.constants;

public class AnalyticsModemType {

    public static final String HUAWEI = "huawei";

    public static final String YOUWIN = "youwin";

    public static final String THE_BOX = "the_box";

    public static final String FENDI = "fendi";

    public static final String NOTION = "notion";

    /**
     * Matches the model name by exact, case-sensitive equals, so "Shanghai Boost" yields "youwin"
     * but "huawei" or any unlisted model falls through to null; a null routerModel throws
     * NullPointerException at the first equals call.
     */
    public static String getAnalyticsModemType(String routerModel) {
        if (routerModel.equals("Huawei")) {
            return HUAWEI;
        } else if (routerModel.equals("Shanghai Boost")) {
            return YOUWIN;
        } else if (routerModel.equals("The Box")) {
            return THE_BOX;
        } else if (routerModel.equals("Fendi")) {
            return FENDI;
        } else if (routerModel.equals("Notion")) {
            return NOTION;
        }
        return null;
    }
}
