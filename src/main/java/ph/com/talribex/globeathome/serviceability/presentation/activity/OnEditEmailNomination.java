/*
 * Opens SupplyMissingDetailsActivity to change an existing email. It requests verification on the
 * EMAIL field, passes the current address as default_email, sets the edit-email action and marks
 * the flow serviceable. The held activity receives the result under
 * VerifyYourAccountActivity.REQUEST_EDIT_EMAIL. Apart from default_email, the Intent matches the
 * add-email strategy's except for the action and request code.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;

public final class OnEditEmailNomination implements OnUpdateAccountDetailsStrategy {

    private final Activity activity;

    private final String email;

    public OnEditEmailNomination(Activity activity, String email) {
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
        // Current address handed over for the started screen to use; the constructor rejects a
        // null email.
        intent.putExtra("default_email", email);
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_EDIT_EMAIL);
        intent.putExtra("extra_serviceable", true);

        activity.startActivityForResult(intent, VerifyYourAccountActivity.REQUEST_EDIT_EMAIL);
    }
}
