/*
 * Same edit-email launch as OnEditEmailNomination, but implements OnUpdateAccountDetailsStrategy1.
 * It starts SupplyMissingDetailsActivity with verification on the EMAIL field, the current address
 * as default_email, the edit-email action and the serviceable flag. The held activity gets the
 * outcome under VerifyYourAccountActivity.REQUEST_EDIT_EMAIL, so that activity must handle this
 * request code.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;

public final class OnEditEmailNomination1 implements OnUpdateAccountDetailsStrategy1 {

    private final Activity activity;

    private final String email;

    public OnEditEmailNomination1(Activity activity, String email) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onUpdateAccountDetails() {

        Intent intent = new Intent(activity, SupplyMissingDetailsActivity.class);
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", Field.EMAIL);
        intent.putExtra("default_email", email);
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_EDIT_EMAIL);

        intent.putExtra("extra_serviceable", true);

        activity.startActivityForResult(intent, VerifyYourAccountActivity.REQUEST_EDIT_EMAIL);
    }
}
