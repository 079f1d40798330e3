package ph.com.talribex.globeathome.login.pin;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.RegisterResponse;

/**
 * Implemented by PinReEnterActivity. The presenter reports PIN checks and network results through
 * these callbacks.
 */
public interface PinReEnterView extends e_2 {

    void pinInvalid();

    void proceedToCustomizeProfile();

    void onSuccessRegister(final RegisterResponse response);

    void onFailRegister(Throwable error);

    void onSuccessAccessToken(final AccessTokenResponse response);

    void onFailAccessToken(Throwable error);
}
