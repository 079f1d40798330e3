/*
 * Handles a tap on the upgrade banner by loading the current user's account details and choosing a
 * screen. An upgradeable account that has not upgraded opens the plan upgrade screen. A
 * non-upgradeable account that has not upgraded opens the account verification screen for the
 * upgrade-plan module. Missing details, or an account that has already upgraded, start nothing.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

import android.content.Context;
import android.content.Intent;

import ph.com.talribex.globeathome.account.PlanUpgradeActivity;
import ph.com.talribex.globeathome.custom.view.UpgradeBannerView;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.serviceability.ServiceModule;
import ph.com.talribex.globeathome.serviceability.presentation.activity.VerifyYourAccountActivity;

public class OpenChooseAPlanToUpgradePageListener implements UpgradeBannerView.OnOpenChooseAPlanToUpgradePageListener {

    private final Context context;

    public OpenChooseAPlanToUpgradePageListener(Context context) {

        this.context = context;
    }

    @Override
    public void onOpenChooseAPlanToUpgradePage() {

        // Details are read from the DAO at tap time, not captured when the banner was built.
        AccountDetailsData data = AccountDetailsDao
                .createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());

        if (data != null) {

            if (data.isUpgradeable()) {

                if (!data.isHasUpgraded()) {

                    context.startActivity(new Intent(context, PlanUpgradeActivity.class));
                }

            } else if (!data.isUpgradeable()) {

                if (!data.isHasUpgraded())
                    context.startActivity(VerifyYourAccountActivity.newIntent(context, ServiceModule.UPGRADE_PLAN.name()));
            }
        }
    }
}
