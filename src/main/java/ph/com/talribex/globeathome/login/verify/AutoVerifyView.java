package ph.com.talribex.globeathome.login.verify;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.VerifyOtpResponse;

public interface AutoVerifyView extends e_2 {
    void onSuccessVerifyOtp(VerifyOtpResponse provisionResponse);
    /**
     * Variant without a response, used by the prepaid flow.
     */
    void onSuccessVerifyOtp();

    void onFailVerifyOtp(Throwable throwable);

    void onSuccessGetFree10GB(ProvisionResponse provisionResponse);

    void onSuccessQueueFree10GB(ProvisionResponse provisionResponse);

    void onFailGetFree10GB(Throwable throwable);
}
