/*
 * Holds the logged-in user's account record and reads or updates its nickname and photo path,
 * saving each change at once. Account details come from the DAO passed in.
 */
package ph.com.talribex.globeathome.landing.fragment;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class AccountDetailsModel {

    private final AccountDetailsDao accountDetailsDao;
    private final Account account;

    public AccountDetailsModel(AccountDetailsDao dao) {
        accountDetailsDao = dao;
        // The account is looked up only once, by the user id current at construction.
        // getAccountDetails, by contrast, reads the id again on every call.
        account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
    }

    public Account getAccount() {
        return account;
    }

    public AccountDetailsData getAccountDetails() {
        return accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
    }

    public String getNickname() {
        // When no account was found, both getters return null and both setters do nothing.
        return account != null ? account.getNickname() : null;
    }

    public String getPhoto() {
        return account != null ? account.getPhotoPath() : null;
    }

    public void setNickname(String nickname) {
        if (account != null) {
            account.setNickname(nickname);
            // save runs after every change, so the new value is persisted with no separate commit
            // step.
            account.save();
        }
    }

    public void setPhoto(String photo) {
        if (account != null) {
            account.setPhotoPath(photo);
            account.save();
        }
    }

    @Override
    public String toString() {
        return "AccountDetailsModel{" +
                "accountDetailsDao=" + accountDetailsDao +
                ", account=" + account +
                '}';
    }
}
