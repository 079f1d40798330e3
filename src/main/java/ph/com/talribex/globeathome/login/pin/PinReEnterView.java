/*
 * Callbacks the presenter uses to report PIN validation, registration and access-token results to
 * the screen. PinReEnterActivity implements them and handles the navigation and dialogs for each
 * outcome.
 */
package ph.com.talribex.globeathome.login.pin;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.RegisterResponse;

public interface PinReEnterView extends MvpView {

    void pinInvalid();

    void proceedToCustomizeProfile();

    void onSuccessRegister(final RegisterResponse response);

    void onFailRegister(Throwable error);

    void onSuccessAccessToken(final AccessTokenResponse response);

    void onFailAccessToken(Throwable error);
}
