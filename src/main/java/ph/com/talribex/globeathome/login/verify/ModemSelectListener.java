/*
 * Callback contract for modem selection: one call shows instructions, and two pass two int values
 * and a vendor success label to fill proceed or modem instructions.
 */
package ph.com.talribex.globeathome.login.verify;

public interface ModemSelectListener {
    void showModemInstructions();
    void populateProceedInstructions(int ethernetLength, int fiberLength, String vendorSuccessLabel);
    void populateModemInstructions(int ethernetLength, int fiberLength, String vendorSuccessLabel);
}
