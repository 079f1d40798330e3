/*
 * Starts the mobile number verification screen and asks for its result. onUpdateAccountDetails
 * builds an intent for SupplyMissingDetailsActivity carrying the stored number, the module, the
 * MOBILE_NO field and the verify-mobile action. It starts that screen from the held activity. The
 * reply comes back under VerifyYourAccountActivity.REQUEST_VERIFY_MOBILE, which separates it from
 * the edit-mobile flow that uses the same extras.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.app.Activity;
import android.content.Intent;

import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;

public final class OnVerifyMobileNumberNomination1 implements OnUpdateAccountDetailsStrategy1 {
    /**
     * Passed through unchanged as the extra_module extra.
     */
    private final String module;

    private final Activity activity;

    private final String mobileNumber;

    public OnVerifyMobileNumberNomination1(String module, Activity activity, String mobileNumber) {
        this.module = module;
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onUpdateAccountDetails() {
        Intent intent = new Intent(this.activity, SupplyMissingDetailsActivity.class);
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", Field.MOBILE_NO);
        intent.putExtra("default_mobile", this.mobileNumber);
        intent.putExtra("extra_module", this.module);
        // Only this action and the request code differ from the edit-mobile launch.
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_VERIFY_MOBILE);
        intent.putExtra("extra_serviceable", true);
        this.activity.startActivityForResult(intent, VerifyYourAccountActivity.REQUEST_VERIFY_MOBILE);
    }
}
