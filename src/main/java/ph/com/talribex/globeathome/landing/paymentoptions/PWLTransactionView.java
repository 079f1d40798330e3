/*
 * Declares the callbacks a presenter uses to report voucher tagging, add-on purchase and load
 * activation results to the screen, with one success and one failure callback for purchases and
 * activations.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;

public interface PWLTransactionView extends MvpView {
    void showDiorSuccessActivity(TagVoucherResponse voucherResponse);

    void onSuccessPurchaseAddon(AddonPurchaseResponse addonPurchaseResponse);

    void onSuccessLoadActivation(boolean status);

    void onFailedPurchaseAddon(Throwable throwable);

    void onFailedLoadActivation(Throwable throwable);
}
