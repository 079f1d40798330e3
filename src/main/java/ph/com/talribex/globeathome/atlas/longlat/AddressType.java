/*
 * Two address kinds, each carrying a string equal to its own constant name, which getValue
 * returns.
 */
package ph.com.talribex.globeathome.atlas.longlat;

public enum AddressType {

    HOUSE ("HOUSE"),
    BUILDING ("BUILDING");

    private final String value;

    AddressType(String value) {
        this.value = value;
    }

    public final String getValue() {
            return this.value;
    }


}
