/*
 * Static helpers that read an AccountDetailsData's email and mobile nominations to decide which
 * verify or add prompts apply and which contact value to show, plus landline and customer-ID
 * string checks. A nomination or account field equal to "None", compared ignoring case, means no
 * value is set. The nomination helpers dereference nominations, values and account fields
 * directly, so callers pass fully populated details. getCustomerIdentifierByKey also walks the
 * stored accounts through AccountDao and AccountDetailsDao.
 */
package ph.com.talribex.globeathome.utils;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.Nomination;

public class AccountUtils {

    /**
     * Prefix of the 9-character landline form; the 8-character form starts with MANILA_PREFIX_BSS
     * instead.
     */
    public static final String MANILA_PREFIX = "02";
    public static final String MANILA_PREFIX_BSS = "2";
    /**
     * Placeholder meaning no value; every comparison against it in this class ignores case.
     */
    public static final String NONE = "None";

    private AccountUtils(){

    }

    /**
     * True for a 9-character number starting with "02" or an 8-character number starting with "2";
     * for example "021234567" and "21234567" pass, while "0212345678" fails on length.
     */
    public static boolean isOldLandlineForManila(String landline) {
        // The length check (more than one character) runs before substring(0, 2), so a
        // one-character input returns false instead of throwing.
        return !ValidationUtils.isEmpty(landline)
                && landline.length() > MANILA_PREFIX.length() - 1
                && ((landline.substring(0, 2).equals(MANILA_PREFIX) && landline.length() == 9)
                || (landline.substring(0, 1).equals(MANILA_PREFIX_BSS) && landline.length() == 8));
    }

    /**
     * Email verification is prompted whenever the email nomination is unverified, whatever the
     * mobile state.
     */
    public static boolean shouldShowVerifyEmail(AccountDetailsData data) {
        return !data.getNominations().getEmailNomination().isVerified();

    }

    /**
     * Mobile verification is prompted only after the email is verified, so email comes first; with
     * both unverified this returns false.
     */
    public static boolean shouldShowVerifyMobile(AccountDetailsData data) {
        boolean shouldShowVerifyMobile = false;

        Nomination emailNomination = data.getNominations().getEmailNomination();
        Nomination mobileNomination = data.getNominations().getMobileNomination();

        if (emailNomination.isVerified()
                && !mobileNomination.isVerified()) {
            shouldShowVerifyMobile = true;
        }

        return shouldShowVerifyMobile;
    }

    /**
     * Unlike shouldShowVerifyMobile, this ignores the email state and checks only the mobile
     * nomination.
     */
    public static boolean shouldShowVerifyMobileOnly(AccountDetailsData data) {
        Nomination mobileNomination = data.getNominations().getMobileNomination();
        return !mobileNomination.isVerified();
    }

    /**
     * An email can be added only when the account email and the nominated email are both "None"
     * and the nomination is editable.
     */
    public static boolean isEmailEligibleForAdd(AccountDetailsData data) {
        Nomination emailNomination = data.getNominations().getEmailNomination();
        boolean isEmailEligibleForAdd = false;

        if (data.getEmailAddress().equalsIgnoreCase(NONE)
                && emailNomination.getValue().equalsIgnoreCase(NONE)
                && emailNomination.isEditable()) {
            isEmailEligibleForAdd = true;
        }

        return isEmailEligibleForAdd;
    }

    /**
     * Same rule as isEmailEligibleForAdd applied to the mobile, but it also requires a verified
     * email, matching the email-first order of shouldShowVerifyMobile.
     */
    public static boolean isMobileEligibleForAdd(AccountDetailsData data) {
        Nomination emailNomination = data.getNominations().getEmailNomination();
        Nomination mobileNomination = data.getNominations().getMobileNomination();
        boolean isMobileEligibleForAdd = false;

        if (emailNomination.isVerified()
                && data.getMobileNumber().equalsIgnoreCase(NONE)
                && mobileNomination.getValue().equalsIgnoreCase(NONE)
                && mobileNomination.isEditable()) {
            isMobileEligibleForAdd = true;
        }

        return isMobileEligibleForAdd;
    }

    /**
     * Prefers the nominated mobile; when its value is "None" the account's own mobile number is
     * returned, which may itself be "None".
     */
    public static String getAccountDetailsMobile(AccountDetailsData data) {
        Nomination mobileNomination = data.getNominations().getMobileNomination();
        return (!mobileNomination.getValue().equalsIgnoreCase(NONE))
                ? mobileNomination.getValue()
                : data.getMobileNumber();
    }

    /**
     * Same fallback as getAccountDetailsMobile: the nominated email unless it is "None", otherwise
     * the account email.
     */
    public static String getAccountDetailsEmail(AccountDetailsData data) {
        Nomination emailNomination = data.getNominations().getEmailNomination();
        return (!emailNomination.getValue().equalsIgnoreCase(NONE))
                ? emailNomination.getValue()
                : data.getEmailAddress();
    }

    /**
     * Drops the first character, so "A123" becomes "123"; inputs shorter than two characters give
     * an empty string.
     */
    public static String getTrimmedCustomerId(String custId) {
        if (custId.length() < 2)
            return "";
        return custId.substring(1);
    }

    /**
     * Resolves the stored account number for a customer identifier that may be
     * an account number or a landline number.
     */
    public static String getCustomerIdentifierByKey(String custIdentifier) {
        // Falls back to the input itself when no stored account matches.
        String key = custIdentifier;

        for (Account account : AccountDao.getAllUsers()) {
            // Accounts without a number cannot be looked up, so they are skipped.
            if (account.getAccountNum() == null) {

                continue;
            }
            AccountDetailsData data =  AccountDetailsDao
                    .createAccountDetailsDaoInstance()
                    .getAccountDetails(account.getAccountNum());
            if (data != null) {

                // The first match on either account number or landline wins and ends the loop;
                // later accounts sharing that landline are not considered.
                if (data.getAccountNumber().equals(custIdentifier) || data.getLandlineNumber().equals(custIdentifier)) {
                    key = account.getAccountNum();
                    break;
                }
            }
        }

        return key;
    }
}
