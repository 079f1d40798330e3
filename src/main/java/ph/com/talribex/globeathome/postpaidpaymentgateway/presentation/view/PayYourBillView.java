/*
 * A marker interface with no methods for the pay-your-bill screen.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view;

public interface PayYourBillView {}
