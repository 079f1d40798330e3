/*
 * Switchable launcher icons; each value is the component class-name suffix under the app package.
 */
package ph.com.talribex.globeathome.utils;

public enum AppIcon {
    Launcher("SplashScreenActivity"),
    ProjectGV("ProjectGV");

    private final String value;

    AppIcon(String s) {
        this.value = s;
    }

    public final String getValue() {
        return this.value;
    }
}
