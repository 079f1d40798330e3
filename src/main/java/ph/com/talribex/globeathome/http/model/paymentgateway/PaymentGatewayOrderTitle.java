/*
 * Two order titles, each mapped to the fixed string that getValue returns, such as BILLS giving
 * BillsPayment.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway;

public enum PaymentGatewayOrderTitle {

    BILLS("BillsPayment"),

    PROMO("PromoPayment");

    private final String value;

    PaymentGatewayOrderTitle(String value){
        this.value = value;
    }

    public final String getValue(){
        return value;
    }

}
