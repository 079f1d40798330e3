/*
 * Callbacks through which the presenter hands the activity the account list, the verify-account
 * result or error, and OTP send success or failure, plus onInvalidAccount, which the activity
 * leaves empty.
 */
package ph.com.talribex.globeathome.login;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;

public interface ChooseAccountView extends MvpView {

    void displayUnverifiedUsers(List<Account> users);

    void onSuccessVerifyAccount(VerifyAccountResponse results);

    void onFailVerifyAccount(Throwable throwable);

    void onInvalidAccount();

    void onSuccessOtp(SendOtpResponse response);

    void onFailOtp();
}
