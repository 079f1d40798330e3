/*
 * Two payment types, ADYEN and GCASH, each declared with a string equal to its own name.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway;

public enum PaymentGatewayPaymentType {
    ADYEN("ADYEN"),
    GCASH("GCASH");

    PaymentGatewayPaymentType(String value){

    }
}
