/*
 * Callbacks a bill-details screen implements to show a server error or a generic error, open email
 * verification or payment options with the due amount, or redraw itself with account and payment
 * data.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;

public interface BillDetailsView {
    void onShowCustomError(BaseResponse baseResponse);
    void onShowEmailVerificationPage(String dueAmount);
    void onShowErrorMessage();
    void onShowPaymentOptions(String accountNumber, String dueAmount);
    void onUpdateScreen(AccountDetailsData accountDetailsData, PaymentDetailsData paymentDetailsData);
}
