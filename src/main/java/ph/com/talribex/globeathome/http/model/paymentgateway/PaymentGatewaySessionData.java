/*
 * Holds the identifiers and checkout URL of a payment gateway session as read from JSON, each
 * bound to a snake-case key. The fields are final and there are no setters, so a hand-built
 * instance cannot change after construction; Gson still fills the final fields by reflection when
 * parsing.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway;

import com.google.gson.annotations.SerializedName;

public final class PaymentGatewaySessionData {

    @SerializedName("id")
    private final String id;

    @SerializedName("payment_id")
    private final String paymentId;

    @SerializedName("payment_session")
    private final String paymentSession;

    @SerializedName("checkout_url")
    private final String checkoutUrl;


    public PaymentGatewaySessionData(String id, String paymentId, String paymentSession, String checkoutUrl){
        this.id = id;
        this.paymentId = paymentId;
        this.paymentSession = paymentSession;
        this.checkoutUrl = checkoutUrl;
    }

    public final String getCheckoutUrl() {
        return checkoutUrl;
    }

    public final String getId() {
        return id;
    }

    public final String getPaymentId() {
        return paymentId;
    }

    public final String getPaymentSession() {
        return paymentSession;
    }
}
