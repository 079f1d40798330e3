/*
 * Pairs a fixed set of constants with a string key each; getClassName returns that key. Nothing
 * here looks a constant up from its key.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

public enum SlowInternetClassNames {

    CHECK_BANDWITH("slow_internet_check_bandwidth"),
    CHECK_DEVICES("slow_internet_check_devices"),
    NETWORK_SELECTION("slow_internet_network_selection"),
    NORMAL_SPEED("slow_internet_normal_speed"),
    SLOW_SPEED("slow_internet_slow_speed"),
    ENSURE_BESIDE_MODEM("slow_internet_ensure_beside"),
    CHECK_SETUP("slow_internet_check_setup");

    /**
     * The key given at declaration, never changed.
     */
    private final String className;

    SlowInternetClassNames(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

}
