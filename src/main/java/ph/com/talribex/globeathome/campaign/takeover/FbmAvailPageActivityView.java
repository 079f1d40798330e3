package ph.com.talribex.globeathome.campaign.takeover;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.SendOtpResponse;

/**
 * Callbacks for the OTP request. Max-attempt error codes go to onMaxAttempt and every other
 * failure goes to onFailOtp.
 */
public interface FbmAvailPageActivityView extends e_2 {


    void onSuccessOtp(SendOtpResponse sendOtpResponse);


    void onFailOtp(Throwable throwable);

    void onMaxAttempt(Throwable throwable);
}
