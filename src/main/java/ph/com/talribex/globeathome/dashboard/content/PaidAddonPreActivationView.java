/*
 * Callbacks the purchase presenter uses to tell its screen the outcome of a paid add-on purchase:
 * one takes the response, the other the error.
 */
package ph.com.talribex.globeathome.dashboard.content;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;

public interface PaidAddonPreActivationView extends MvpView {
    void onSuccessPurchaseAddon(AddonPurchaseResponse addonPurchaseResponse);

    void onFailedPurchaseAddon(Throwable throwable);
}
