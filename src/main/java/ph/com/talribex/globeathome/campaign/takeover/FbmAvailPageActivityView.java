/*
 * Callbacks the OTP-sending presenter uses to report success, a generic failure, or an
 * exhausted-attempts error.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.SendOtpResponse;

public interface FbmAvailPageActivityView extends MvpView {


    void onSuccessOtp(SendOtpResponse sendOtpResponse);


    void onFailOtp(Throwable throwable);

    void onMaxAttempt(Throwable throwable);
}
