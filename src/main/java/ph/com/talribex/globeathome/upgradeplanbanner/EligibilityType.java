/*
 * String constants for eligibility types, matched case-sensitively by the banner image factory.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

public class EligibilityType {

    public static final String GOUNLIPLUS = "GOUNLIPLUS";
    public static final String GOUNLI = "GOUNLI";
    public static final String OTHERS = "OTHERS";
    public static final String NONE = "NONE";
}
