/*
 * Two payment choices, each tied to a fixed int position: 0 for card and 1 for GCash.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter;

public enum PaymentOption {
    CARD(0),
    GCASH(1);

    private final int position;

    PaymentOption(int i) {
        this.position = i;
    }

    public final int getPosition() {
        return this.position;
    }
}
