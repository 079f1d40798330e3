/*
 * Callback through which a modem list reports the chosen modem name.
 */
package ph.com.talribex.globeathome.login.verify.hack;

public interface NewModemSelectListener {
    void selectModem(String selectedModem);
}
