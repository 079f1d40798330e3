/*
 * Decides whether a switch to a selected account should go ahead, asking the listener either to
 * show a confirmation or to cancel. createInstance looks up the selected account and builds its
 * AccountDetailsHelper. showSwitchAccntConfirmationDialogAndValidations then checks them against
 * the active customer id and calls exactly one listener method, or none when the listener is null.
 */
package ph.com.talribex.globeathome.helper;

import android.content.Context;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class SwitchAccountHelper {

    public interface OnSwitchAccountListener {
        /**
         * Receives the account's photo path as url, the details helper, and the selected account
         * number.
         */
        void onShowSwitchAccntConfirmationDialog(String url,
                                                 AccountDetailsHelper accountDetailsHelper,
                                                 String accountNumberNew);

        void onCancelSwitchAccount();
    }

    private final Account account;
    private final OnSwitchAccountListener onSwitchAccountListener;
    private final AccountDetailsHelper accountDetailsHelper;
    private final String activeCustomerId;

    public SwitchAccountHelper(Account account,
                               String activeCustomerId,
                               AccountDetailsHelper accountDetailsHelper,
                               OnSwitchAccountListener onSwitchAccountListener) {
        this.account = account;
        this.activeCustomerId = activeCustomerId;
        this.accountDetailsHelper = accountDetailsHelper;
        this.onSwitchAccountListener = onSwitchAccountListener;

    }

    /**
     * Cancels when the account or the helper is missing, when the account number is empty, or when
     * it equals the active customer id, as when the user picks the account already active.
     * Otherwise it asks for confirmation.
     */
    public void showSwitchAccntConfirmationDialogAndValidations() {
        if (account == null
                || accountDetailsHelper == null
                || ValidationUtils.isEmpty(account.getAccountNum())
                || activeCustomerId.equals(account.getAccountNum())) {
            if (onSwitchAccountListener != null) {
                onSwitchAccountListener.onCancelSwitchAccount();
            }
        } else {
            if (onSwitchAccountListener != null) {
                onSwitchAccountListener.onShowSwitchAccntConfirmationDialog(account.getPhotoPath(),
                        accountDetailsHelper,
                        account.getAccountNum());
            }

        }

    }

    /**
     * The selected id is used both to build the details helper and to look up the stored account,
     * while the active id is only kept for the comparison in the validation step.
     */
    public static SwitchAccountHelper createInstance(Context context,
                                                     String activeCustomerId,
                                                     String selectedCustomerId,
                                                     OnSwitchAccountListener onSwitchAccountListener) {

        AccountDetailsHelper accountDetailsHelper
                = AccountDetailsHelper.createInstance(context, selectedCustomerId);
        AccountDao accountDao = AccountDao.createInstance();
        Account selectedAccount
                = accountDao.getUserByCustumerId(selectedCustomerId);

        return new SwitchAccountHelper(selectedAccount,
                activeCustomerId, accountDetailsHelper, onSwitchAccountListener);
    }

}
