/*
 * Two constants, EMAIL and SMS, each holding a string equal to its own name.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model;

public enum Type {
    EMAIL("EMAIL"),
    SMS("SMS");

    private final String type;
    Type(String type) {
        this.type = type;
    }
    public final String getType() {
        return type;
    }
}
