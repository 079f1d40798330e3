/*
 * Callbacks the payment-option presenter uses to show the promo's payment note and to report how
 * the KYC details lookup ended.
 */
package ph.com.talribex.globeathome.landing;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsResponse;

public interface ChoosePaymentOptionView extends MvpView {

  void updatePaymentOptionNote(String paymentOptionNote);

  void onSuccessKycDetails(KycDetailsResponse kycDetailsResponse);

  void onFailedKycDetails(Throwable throwable);

}
