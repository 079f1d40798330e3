/*
 * Enumerates the postpaid scenario types. Each constant carries a string value identical to its
 * own name, read through getValue.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

public enum PostpaidType {
    TRUE_UNLI("TRUE_UNLI"),
    DAILY_RESET("DAILY_RESET"),
    CONSUMABLE("CONSUMABLE"),
    ALREADY_AVAILED_PLAN("ALREADY_AVAILED_PLAN"),
    DISCONNECTED("DISCONNECTED"),
    IS5G("IS5G");
    
    private final String value;

    private PostpaidType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
