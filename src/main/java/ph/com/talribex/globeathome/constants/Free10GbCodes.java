/*
 * Holds one status code stored as the String "202", so it is matched with equals, not as an int.
 */
package ph.com.talribex.globeathome.constants;

public class Free10GbCodes {

    public static final String CODE_IN_QUEUE = "202";
}
