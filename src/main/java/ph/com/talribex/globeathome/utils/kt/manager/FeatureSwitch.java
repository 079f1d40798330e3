/*
 * Names the two flag states, ON and OFF, each carrying its boolean value.
 */
package ph.com.talribex.globeathome.utils.kt.manager;

public enum FeatureSwitch {
    ON(true),
    OFF(false);

    private final boolean value;

    public final boolean getValue() {
        return this.value;
    }

    FeatureSwitch(boolean value) {
        this.value = value;
    }
}
