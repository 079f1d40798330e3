/*
 * Same add-mobile launch as OnAddMobileNumberNomination, but implements
 * OnUpdateAccountDetailsStrategy1. Each call starts SupplyMissingDetailsActivity with verification
 * on, the MOBILE_NO field, the stored module as extra_module, the add-mobile action and the
 * serviceable flag. The held activity gets the result under
 * VerifyYourAccountActivity.REQUEST_ADD_MOBILE, so that request code must be handled there.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;

public final class OnAddMobileNumberNomination1 implements OnUpdateAccountDetailsStrategy1 {

    private final Activity activity;

    private final String module;

    public OnAddMobileNumberNomination1(String module, Activity activity) {
        Intrinsics.checkParameterIsNotNull(module, "module");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.module = module;
        this.activity = activity;
    }

    @Override
    public void onUpdateAccountDetails() {
        Intent intent = new Intent(activity, SupplyMissingDetailsActivity.class);
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", Field.MOBILE_NO);
        intent.putExtra("extra_module", module);
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_ADD_MOBILE);
        intent.putExtra("extra_serviceable", true);

        activity.startActivityForResult(intent, VerifyYourAccountActivity.REQUEST_ADD_MOBILE);
    }
}
