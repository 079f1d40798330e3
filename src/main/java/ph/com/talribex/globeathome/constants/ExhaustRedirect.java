/*
 * Lowercase string tags for five origins a redirect can come from; the private constructor keeps
 * the class static-only.
 */
package ph.com.talribex.globeathome.constants;

public class ExhaustRedirect {

    public static final String FROM_LANDING = "landing";

    public static final String FROM_ACCNTS_LIST = "accnts_list";

    public static final String FROM_VERIF_ACCNTS_LIST = "verif_accnts_list";

    public static final String FROM_CHOOSE_ACCNT = "choose_acnnt";

    public static final String FROM_NOMINATE = "from_nominate";

    private ExhaustRedirect() {
    }
}
