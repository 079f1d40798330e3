/*
 * Holds two string constants, each equal to its own field name, with a private constructor so the
 * class is never instantiated.
 */
package ph.com.talribex.globeathome.constants;

public class AccountNumIdentifier {


    private AccountNumIdentifier() {

    }

    public static final String LANDLINE_NUMBER = "LANDLINE_NUMBER";
    public static final String ACCOUNT_NUMBER = "ACCOUNT_NUMBER";

}
