/*
 * Screen callbacks for a GCash payment flow: progress display, opening the in-app checkout page
 * with a title, URL and promo data, the payment request's result, load activation success, failure
 * or pending count, the add-on purchase outcome, and showing a voucher screen.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.CustomMessage;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;

public interface GCashTransactionView extends MvpView{

   void showProgress();

   void hideProgress();

   void onShowGCashInAppWebView(String title, String url, String promoData);

   void onShowNetworkError();

   void onShowGCashRequestSuccess(String url);

   void onShowGCashRequestError();

   void onSuccessLoadActivation(boolean isFreyaRequest);

   void onFailedLoadActivation(CustomMessage customMessage);

   void onPendingLoadActivation(int count);

   void onSuccessPurchaseAddon(AddonPurchaseResponse result);

   void onFailedPurchaseAddon(Throwable throwable);

   void showDiorSuccessActivity(TagVoucherResponse tagVoucherResponse);

}
