/*
 * Defines the callbacks that DeviceCartSummaryPresenter calls on the main thread, one success and
 * one failure pair per network call, plus the credit-limit case.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.DeviceCheckoutResponse;

public interface DeviceCartSummaryView extends MvpView{

    void onSuccessCheckout(DeviceCheckoutResponse deviceCheckoutResponse);

    void onFailedCheckout(Throwable error);

    void onSuccessSendInternalEmail(Object deviceCheckoutResponse);

    void onFailedSendInternalEmail(Throwable error);

    void onSuccessSendExternalEmail(Object deviceCheckoutResponse);

    void onFailedSendExternalEmail(Throwable error);

    /**
     * Called instead of onSuccessCheckout when the checkout result code is 555.
     */
    void onReachedCreditLimit(String errorMessage, String displayMessage);
}
