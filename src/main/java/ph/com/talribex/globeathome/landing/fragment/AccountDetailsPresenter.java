/*
 * Presenter for the account details screen. attachView pushes the account and its details to the
 * view, while nickname and photo calls go to the held model.
 */
package ph.com.talribex.globeathome.landing.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;

public class AccountDetailsPresenter implements MvpPresenter<AccountDetailsView> {
    private AccountDetailsModel model;

    public AccountDetailsPresenter(AccountDetailsModel model) {
        this.model = model;
    }

    @Override
    public void attachView(AccountDetailsView view) {
        // A fresh model is read for display only; the stored model is left unchanged.
        AccountDetailsModel model = new AccountDetailsModel(AccountDetailsDao.createAccountDetailsDaoInstance());
        view.showAccountDetails(model.getAccount(), model.getAccountDetails());
    }

    public void refreshAccountDetailsModel() {
        // Replaces the held model so later nickname and photo calls act on the account of the user
        // who is logged in now.
        model = new AccountDetailsModel(AccountDetailsDao.createAccountDetailsDaoInstance());
    }

    @Override
    public void detachView() {

    }

    public void detachView(boolean retainInstance) {

    }

    @Override
    public void destroy() {

    }

    /**
     * Reads the held model, which keeps the account loaded when it was built until
     * refreshAccountDetailsModel replaces it.
     */
    public String getNickname() {
        return model.getNickname();
    }

    public void setNickname(String nickname) {
        model.setNickname(nickname);
    }

    public void setPhoto(String path) {
        model.setPhoto(path);
    }
}
