/*
 * Lists the verification channels, each paired with the lowercase string that getState returns.
 */
package ph.com.talribex.globeathome.kyc.presenter;

/**
 * Types of Verification
 */
public enum VerificationType {
    SMS("sms"),
    EMAIL("email"),
    HPW("hpw");

    private final String state;

    VerificationType(final String state) {
        this.state = state;
    }

    public final String getState() {
        return state;
    }
}
