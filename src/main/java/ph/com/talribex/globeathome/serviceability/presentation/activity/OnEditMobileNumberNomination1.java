/*
 * Starts the screen for editing a nominated mobile number and asks for its result.
 * onUpdateAccountDetails builds an intent for SupplyMissingDetailsActivity that carries the stored
 * number, the module, the MOBILE_NO field and the edit-mobile action. It then starts that screen
 * from the held activity. The reply arrives in that activity's onActivityResult under
 * VerifyYourAccountActivity.REQUEST_EDIT_MOBILE.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.app.Activity;
import android.content.Intent;

import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;

public final class OnEditMobileNumberNomination1 implements OnUpdateAccountDetailsStrategy1 {
    /**
     * Passed through unchanged as the extra_module extra.
     */
    private final String module;

    /**
     * Hosts the launched screen and receives its result.
     */
    private final Activity activity;

    private final String mobileNumber;

    public OnEditMobileNumberNomination1(String module, Activity activity, String mobileNumber) {
        this.module = module;
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onUpdateAccountDetails() {
        Intent intent = new Intent(this.activity, SupplyMissingDetailsActivity.class);
        // should_verify and extra_serviceable are always true here, whatever the constructor
        // received.
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", Field.MOBILE_NO);
        intent.putExtra("default_mobile", this.mobileNumber);
        intent.putExtra("extra_module", this.module);
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_EDIT_MOBILE);
        intent.putExtra("extra_serviceable", true);
        // The action extra tells the launched screen what to do, and this request code lets the
        // host match the reply, so both must name the edit-mobile case.
        this.activity.startActivityForResult(intent, VerifyYourAccountActivity.REQUEST_EDIT_MOBILE);
    }
}
