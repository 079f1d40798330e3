/*
 * Gives the two callbacks a KYC details request reports through: failure with its Throwable, or
 * success with the response.
 */
package ph.com.talribex.globeathome.vouchers;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsResponse;

public interface VoucherView extends MvpView {

    void onFailedKycDetails(Throwable throwable);

    void onSuccessKycDetails(KycDetailsResponse success);
}
