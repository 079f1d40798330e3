/*
 * Same add-email launch as OnAddEmailNomination, but implements OnUpdateAccountDetailsStrategy1.
 * It starts SupplyMissingDetailsActivity with verification on, the EMAIL field, the add-email
 * action and the serviceable flag. The held activity receives the result under
 * VerifyYourAccountActivity.REQUEST_ADD_EMAIL, so that activity's result handling must recognise
 * this code.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;

public final class OnAddEmailNomination1 implements OnUpdateAccountDetailsStrategy1 {

    private final Activity activity;

    public OnAddEmailNomination1(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    @Override
    public void onUpdateAccountDetails() {
        Intent intent = new Intent(activity, SupplyMissingDetailsActivity.class);
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", Field.EMAIL);
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_ADD_EMAIL);
        intent.putExtra("extra_serviceable", true);

        activity.startActivityForResult(intent, VerifyYourAccountActivity.REQUEST_ADD_EMAIL);
    }
}
