/*
 * Callbacks through which the presenter hands the account-details result or error back to the
 * screen.
 */
package ph.com.talribex.globeathome.login;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;

public interface CustomizeProfileView extends MvpView {
    void onSuccessAccountDetails(AccountDetailsData data);
    void onFailedAccountDetails(Throwable e);
}
