/*
 * Starts the email verification screen and asks for its result. onUpdateAccountDetails builds an
 * intent for SupplyMissingDetailsActivity with the EMAIL field, the stored address as
 * default_email and the verify-email action. No module extra is sent. The reply returns to the
 * held activity under VerifyYourAccountActivity.REQUEST_VERIFY_EMAIL.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.app.Activity;
import android.content.Intent;

import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;

public final class OnVerifyEmailNomination1 implements OnUpdateAccountDetailsStrategy1 {
    private final Activity activity;

    /**
     * Prefills the email field on the launched screen.
     */
    private final String email;

    public OnVerifyEmailNomination1(Activity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onUpdateAccountDetails() {
        Intent intent = new Intent(this.activity, SupplyMissingDetailsActivity.class);
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", Field.EMAIL);
        intent.putExtra("default_email", this.email);
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_VERIFY_EMAIL);
        intent.putExtra("extra_serviceable", true);
        // The request code must match the verify-email case in the host's result handling.
        this.activity.startActivityForResult(intent, VerifyYourAccountActivity.REQUEST_VERIFY_EMAIL);
    }
}
