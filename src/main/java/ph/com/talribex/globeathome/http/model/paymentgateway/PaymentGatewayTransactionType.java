/*
 * Two constants, N and G, each carrying the matching one-letter string that getValue returns.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway;

public enum PaymentGatewayTransactionType {
    N("N"),
    G("G");

    private final String value;

    PaymentGatewayTransactionType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
