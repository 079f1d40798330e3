/*
 * Two address kinds; each carries a string value equal to its own name, returned by getValue.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

public enum AddressType {
    HOUSE("HOUSE"),
    BUILDING("BUILDING");

    private final String value;

    AddressType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
