/*
 * Holds the class-name strings of the no-internet troubleshooting screens, matching the keys under
 * which BTSScreenTemplate.makeScreenTemplates stores each built screen.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

public enum  NoInternetClassNames {
    CHECK_LIGHT("no_internet_check_light"),
    CHECK_OTHER_DEVICES("no_internet_check_other_devices"),
    RESTART_MODENM("no_internet_restart_modem"),

    VERIFY_LIGHTS("no_internet_verify_lights");

    private final String className;

    NoInternetClassNames(String className) {
        this.className = className;
    }

    public String getClassName() {
        return this.className;
    }
}
