/*
 * Derives display values for one customer account from two sources: the stored Account record and
 * the fetched AccountDetailsData. createInstance looks both up by the same account number. Getters
 * prefer fields from the details and fall back to defaults given at construction, to the logged-in
 * user id, or to an empty string. getAccountType sorts the account into PREPAID, POSTPAID or DIY,
 * and several getters branch on that result or on the raw account type. getEmail, getLatestEmail
 * and getLatestMobile need non-null details, and getAccountType needs a non-null account.
 */
package ph.com.talribex.globeathome.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;

import static ph.com.talribex.globeathome.utils.ValidationUtils.isEmpty;

public class AccountDetailsHelper {

    private final Account account;
    private final AccountDetailsData accountDetails;
    private final String defaultDisplayName;
    private final String defaultAccountNumber;

    /**
     * The display name is only the fallback used when no nickname or first name applies.
     */
    public AccountDetailsHelper(Account account, AccountDetailsData accountDetails, String displayName, String displayAccountNumber) {
        this.account = account;
        this.accountDetails = accountDetails;
        this.defaultDisplayName = displayName;
        this.defaultAccountNumber = displayAccountNumber;
    }

    /**
     * The default display name is empty here, so getDisplayName returns "" when nothing else
     * applies.
     */
    public AccountDetailsHelper(Account account, AccountDetailsData accountDetails, String displayAccountNumber) {
        this.account = account;
        this.accountDetails = accountDetails;
        this.defaultDisplayName = "";
        this.defaultAccountNumber = displayAccountNumber;
    }

    /**
     * The Context is used only to read the default display name resource.
     */
    public static AccountDetailsHelper createInstance(Context context, String accountNumber) {
        Account account = AccountDao.createInstance().getUserByCustumerId(accountNumber);
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(accountNumber);
        return new AccountDetailsHelper(account, accountDetails, context.getString(R.string.default_display_name), accountNumber);
    }

    public static AccountDetailsHelper createInstance(String accountNumber) {
        Account account = AccountDao.createInstance().getUserByCustumerId(accountNumber);
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(accountNumber);
        return new AccountDetailsHelper(account, accountDetails, accountNumber);
    }

    @NonNull
    public String getAccountNumber() {
        // Returns an empty string, not a fallback number, when the details are missing or hold no
        // number.
        return accountDetails != null && !isEmpty(accountDetails.getAccountNumber()) ?
                accountDetails.getAccountNumber() :
                "" ;
    }

    @NonNull
    public String getAccountNumberOrMobileNumber() {
        // PREPAID always uses the logged-in user id. Every other type prefers the account number
        // from the details and falls back to that same id.
        switch (getAccountType()) {
            case "PREPAID": {
                return LoginStatePrefs.getCurrentUserId();
            }
            case "POSTPAID":
            case "DIY":
            default: {
                return accountDetails != null && !isEmpty(accountDetails.getAccountNumber()) ?
                        accountDetails.getAccountNumber() :
                        LoginStatePrefs.getCurrentUserId();
            }
        }
    }

    @NonNull
    public String getAccountType() {
        // DIY needs both a raw type of POSTPAID and details flagged as DIY. Any other raw type
        // except PREPAID, including null, gives POSTPAID. For example, a POSTPAID account with
        // null details gives "POSTPAID".
        if ("PREPAID".equals(account.getAccountType())) {
            return "PREPAID";
        } else if ("POSTPAID".equals(account.getAccountType()) &&
                accountDetails != null &&
                accountDetails.isDiy()) {
            return "DIY";
        } else {
            return "POSTPAID";
        }
    }

    @NonNull
    public String getDisplayAccountNumber() {
        // Falls back to the number given at construction, which createInstance sets to the
        // looked-up account number.
        return accountDetails != null && !isEmpty(accountDetails.getAccountNumber()) ?
                accountDetails.getAccountNumber() :
                defaultAccountNumber;
    }

    @NonNull
    public String getDisplayFormattedAccountNumber() {
        // PREPAID numbers are formatted as mobile numbers and all others as account numbers.
        if(getAccountType().equalsIgnoreCase("PREPAID")){
            return TextUtils.getFormattedMobileNumber(getDisplayAccountNumber());
        }else{
            return TextUtils.getFormattedAcctNumber(getDisplayAccountNumber());
        }
    }

    @NonNull
    public String getDisplayName() {
        String displayName = defaultDisplayName;
        // For POSTPAID the order is nickname, then first name from the details, then the default.
        // Other types use the nickname or the default. The account's raw type must not be null
        // here.
        if (account != null &&
                account.getAccountType().equals("POSTPAID")) {
            if (!isEmpty(this.account.getNickname())) {
                displayName = this.account.getNickname();
            } else if (!isEmpty(this.account.getNickname())) {
                    displayName = this.account.getNickname();
            } else if (accountDetails != null && !isEmpty(accountDetails.getFirstName())) {
                displayName = accountDetails.getFirstName();
            }
        } else if (account != null && !isEmpty(account.getNickname())) {
            displayName = account.getNickname();
        }
        return displayName;
    }

    @NonNull
    public String getEmail() {
        // POSTPAID returns the stored address unchanged, even "None"; other types map an exact
        // "None" to "".
        String returnValue = accountDetails.getEmailAddress();
        if (account != null && account.getAccountType().equals("POSTPAID")) {
            return returnValue;
        } else {
            return returnValue.equals("None") ? "" : returnValue;
        }
    }

    /**
     * The full name needs both a first and a last name; otherwise a POSTPAID account gets its
     * nickname unchecked, so the result may be empty.
     */
    public String getEmailComplaintFullName() {
        String displayName = defaultDisplayName;
        if (account != null && accountDetails != null &&
                account.getAccountType().equals("POSTPAID")) {
            if (!isEmpty(accountDetails.getFirstName()) && !isEmpty(accountDetails.getLastName())) {
                displayName = accountDetails.getFirstName() + " " + accountDetails.getLastName();
            } else {
                displayName = account.getNickname();
            }
        } else if (account != null && !isEmpty(account.getNickname())) {
            displayName = account.getNickname();
        }
        return displayName;
    }

    @NonNull
    public String getInstallationAddress() {
        return accountDetails != null && !isEmpty(accountDetails.getInstallationAddress()) ?
                accountDetails.getInstallationAddress() :
                "";
    }

    @NonNull
    public String getLatestEmail() {
        // The nomination chain is read before the type check, so it must be non-null for every
        // account type.
        String returnEmail = accountDetails.getEmailAddress();
        String nominationEmail = accountDetails.getNominations().getEmailNomination().getValue();

        if (account != null && account.getAccountType().equals("POSTPAID")) {
            // For POSTPAID a nomination wins unless it is "None" in any case; other types ignore
            // the nomination and map "None" to "".
            if (!nominationEmail.equalsIgnoreCase("None")) {
                returnEmail = nominationEmail;
            }
            return returnEmail;
        } else {
            return returnEmail.equals("None") ? "" : returnEmail;
        }
    }

    @NonNull
    public String getLatestMobile() {
        // Same rules as getLatestEmail, applied to the mobile number and its nomination.
        String returnMobileNumber = accountDetails.getMobileNumber();
        String nominationrMobileNumber = accountDetails.getNominations().getMobileNomination().getValue();

        if (account != null && account.getAccountType().equals("POSTPAID")) {
            if (!nominationrMobileNumber.equalsIgnoreCase("None")) {
                returnMobileNumber = nominationrMobileNumber;
            }
            return returnMobileNumber;
        } else {
            return returnMobileNumber.equals("None") ? "" : returnMobileNumber;
        }
    }
}
