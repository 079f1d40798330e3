/*
 * Callbacks that AutoVerifyPresenter uses to report OTP verification and free 10GB provisioning
 * outcomes. The prepaid flow uses the no-argument success callback, and the single-call flow
 * receives the raw response.
 */
package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.VerifyOtpResponse;

public interface AutoVerifyView extends MvpView {
    void onSuccessVerifyOtp(VerifyOtpResponse provisionResponse);
    void onSuccessVerifyOtp();

    void onFailVerifyOtp(Throwable throwable);

    void onSuccessGetFree10GB(ProvisionResponse provisionResponse);

    void onSuccessQueueFree10GB(ProvisionResponse provisionResponse);

    void onFailGetFree10GB(Throwable throwable);
}
