package ph.com.talribex.globeathome.postpaidpaymentgateway.domain;

/**
 *
 * Validators to verify card details input from user.
 */
public final class CardDetailsValidator {

    /**
     * The only instance, since the constructor is private.
     */
    public static final CardDetailsValidator INSTANCE = new CardDetailsValidator();

    public final void validateCardNumber() {
    }

    private CardDetailsValidator() { }

}
