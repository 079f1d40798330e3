/*
 * Holds the class-name strings of no-dial-tone screens; BTSScreenTemplate stores built screens by
 * such names and treats check_internet_connection specially.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

public enum  NoDialToneClassNames {
    ENSURE_CABLES("no_dial_ensure_cables"),
    CHECK_INTERNET_CONNECTION("check_internet_connection");

    private final String className;

    NoDialToneClassNames(String className) {
        this.className = className;
    }

    public String getClassName() {
        return this.className;
    }
}
