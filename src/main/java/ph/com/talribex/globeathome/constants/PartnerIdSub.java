/*
 * Lowercase short ids for streaming partners, kept as plain strings.
 */
package ph.com.talribex.globeathome.constants;

public class PartnerIdSub {

    public static final String HOOQ = "hooq";
    public static final String FOX_PLUS = "fox";
    /**
     * DISNEY and DISNEY_FREE hold different values, "dlife" and "disney", so they are not
     * interchangeable.
     */
    public static final String DISNEY = "dlife";
    public static final String DISNEY_FREE = "disney";
    public static final String AMAZON_PRIME = "apv";
    public static final String NETFLIX = "netflix";

    public static final String IFLIX = "iflix";

}
