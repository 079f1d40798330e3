/*
 * Screen contract the presenter drives: it receives the account record and its details to display.
 */
package ph.com.talribex.globeathome.landing.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;

public interface AccountDetailsView extends MvpView {

    void showAccountDetails(Account account, AccountDetailsData accountDetails);
}
