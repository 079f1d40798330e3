/*
 * One callback that opens the transaction summary with the entered card and the chosen Adyen
 * payment method.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view;

import com.adyen.checkout.core.card.Card;
import com.adyen.checkout.core.model.PaymentMethod;

public interface PayViaCardView {
    void onShowTransactionSummary(Card card, PaymentMethod paymentMethod);
}
