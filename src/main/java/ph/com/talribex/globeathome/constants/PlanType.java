/*
 * Upper-case plan-type labels; two contain a space, so matches must be exact including the space.
 */
package ph.com.talribex.globeathome.constants;

public class PlanType {

    private PlanType() {

    }

    public static final String DAILY_RESET = "DAILY RESET";
    public static final String TRUE_UNLI = "TRUE UNLI";
    public static final String CONSUMABLE = "CONSUMABLE";
}
