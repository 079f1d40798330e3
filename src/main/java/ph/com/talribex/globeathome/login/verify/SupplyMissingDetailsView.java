/*
 * Callbacks through which the update presenter reports its outcome: success with the server
 * response, a generic failure, or one of four outcomes mapped from server error codes.
 */
package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;

public interface SupplyMissingDetailsView extends MvpView {
    void onSuccessUpdateAccount(AccountUpdateResponse response);
    void onFailUpdateAccount(Throwable throwable);
    void onMaxDailyTriesReached();
    void onAccountAlreadyVerified();
    void goToExhaustVerification(String errorMessage, String errorLockoutDuration);
    void goToExhaustVerificationAll();
}
