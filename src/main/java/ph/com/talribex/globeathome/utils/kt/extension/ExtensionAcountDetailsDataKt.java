/*
 * Decides from account details whether the user may add an email or a mobile number, where the
 * literal "None", compared ignoring case, marks a missing value. Adding an email needs no email on
 * file plus an editable email nomination whose value is "None". Adding a mobile number needs the
 * same of the mobile fields and also a verified email nomination.
 */
package ph.com.talribex.globeathome.utils.kt.extension;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.Nomination;
import ph.com.talribex.globeathome.http.model.Nominations;

public final class ExtensionAcountDetailsDataKt {

    public static final boolean isEmailEligibleForAdd(AccountDetailsData accountDetails) {
        Intrinsics.checkParameterIsNotNull(accountDetails, "$this$isEmailEligibleForAdd");
        Nominations nominations = accountDetails.getNominations();
        // These Kotlin null checks throw on a null nominations object instead of returning false.
        Intrinsics.checkExpressionValueIsNotNull(nominations, "nominations");
        Nomination emailNomination = nominations.getEmailNomination();
        if (StringsKt.equals(accountDetails.getEmailAddress(), "None", true)) {
            // The email nomination is checked for null only once the account email reads "None".
            Intrinsics.checkExpressionValueIsNotNull(emailNomination, "emailNomination");
            if (StringsKt.equals(emailNomination.getValue(), "None", true) && emailNomination.isEditable()) {
                return true;
            }
        }

        return false;
    }

    public static final boolean isMobileEligibleForAdd(AccountDetailsData accountDetails) {
        Intrinsics.checkParameterIsNotNull(accountDetails, "$this$isMobileEligibleForAdd");
        Nominations nominations = accountDetails.getNominations();
        Intrinsics.checkExpressionValueIsNotNull(nominations, "nominations");
        Nomination mobileNomination = nominations.getMobileNomination();
        Nominations emailNominations = accountDetails.getNominations();
        Intrinsics.checkExpressionValueIsNotNull(emailNominations, "nominations");
        Nomination emailNomination = emailNominations.getEmailNomination();
        Intrinsics.checkExpressionValueIsNotNull(emailNomination, "emailNomination");
        // Verification is tested first, so an unverified email nomination returns false whatever
        // the mobile fields hold.
        if (emailNomination.isVerified() && StringsKt.equals(accountDetails.getMobileNumber(), "None", true)) {
            Intrinsics.checkExpressionValueIsNotNull(mobileNomination, "mobileNomination");
            if (StringsKt.equals(mobileNomination.getValue(), "None", true) && mobileNomination.isEditable()) {
                return true;
            }
        }

        return false;
    }
}
