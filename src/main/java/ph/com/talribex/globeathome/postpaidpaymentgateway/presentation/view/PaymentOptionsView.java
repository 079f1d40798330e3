/*
 * Callbacks a payment-options screen implements to present the card form for a payment reference
 * and amount, open a GCash web view at a URL, or report a custom, network or request error.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view;

import com.adyen.checkout.core.PaymentReference;

import ph.com.talribex.globeathome.http.model.BaseResponse;

public interface PaymentOptionsView {
    void onPresentPaymentForm(PaymentReference paymentReference, String paymentAmount);
    void onShowCustomError(BaseResponse baseResponse, String paymentAmount);
    void onShowGCashInAppWebView(String webViewUrl);
    void onShowNetworkError();
    void onShowRequestError();
}
