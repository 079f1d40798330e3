/*
 * Three account-type string constants, each value equal to its field name; the private constructor
 * blocks instantiation.
 */
package ph.com.talribex.globeathome.constants;

public class AccountType {
    private AccountType() {
    }

    public static final String PREPAID = "PREPAID";
    public static final String POSTPAID = "POSTPAID";
    public static final String DIY = "DIY";
}
