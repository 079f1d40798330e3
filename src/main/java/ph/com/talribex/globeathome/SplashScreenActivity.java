/*
 * Runs the launch screen. On create it forwards any deep-link extra, closes duplicate launcher
 * starts and stores the push token. It then either shows a one-time app-updated dialog or asks the
 * presenter to check for a forced update. The presenter answers through the view methods, which
 * show an update or error dialog or call proceed. Proceeding runs a maintenance check when a
 * network is up, then after a short delay picks the next screen from login-state preferences and
 * stored accounts. The static isOnScreen flag tells other code whether an instance is alive.
 */
package ph.com.talribex.globeathome;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;

import me.leolin.shortcutbadger.ShortcutBadger;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkNavigator;
import ph.com.talribex.globeathome.forceUpdate.ForceUpdateData;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayNotificationUrls;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.ChooseAccountActivity;
import ph.com.talribex.globeathome.login.CustomizeProfileActivity;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceManager;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.push.fcm.BBAppMessagingService;
import ph.com.talribex.globeathome.utils.AndroidCipherUtils;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.walkthrough.WalkthroughActivity;

public class SplashScreenActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<SplashScreenView, SplashScreenPresenter> implements SplashScreenView {

    @BindView(R.id.version)
    public TextView tvVersionName;

    /**
     * The store-app scheme is tried first, and each store opener falls back to the web address in
     * APP_STORE_URI when no installed app handles it.
     */
    private static final String APP_URI = "market://details?id=ph.com.talribex.globeathome";
    private static final String APP_STORE_URI = "https://play.google.com/store/apps/details?id=ph.com.talribex.globeathome";

    /**
     * Milliseconds to wait before routing: DELAY_LONG follows proceedWithDelay and DELAY_SHORT
     * follows proceed.
     */
    private static final int DELAY_LONG = 500;
    private static final int DELAY_SHORT = 100;

    /**
     * Static so other classes can read it without a reference. It is true from onCreate until
     * onDestroy, including for an instance that finishes at once as a duplicate launch.
     */
    public static boolean isOnScreen = false;

    @Override
    public SplashScreenPresenter createPresenter() {
        return new SplashScreenPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        isOnScreen = true;

        IntermediaryDataUtil.clearOtp();

        com.jakewharton.threetenabp.AndroidThreeTen.init(this);

        //for Deeplink
        if (getIntent().getStringExtra("DEEPLINK_EXTRA") != null) {
            String deepLink = getIntent().getStringExtra("DEEPLINK_EXTRA");
            for (DeepLink link : DeepLink.values()) {
                if (link.getValue().equalsIgnoreCase(deepLink)) {
                    DeepLinkNavigator.getInstance().sendEvent(link);
                    break;
                }
            }
        }

        // When the app's task already exists and the launcher starts it again, this extra splash
        // would sit on top of the running screens, so it closes and the existing task shows as it
        // was.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // When task.isSuccessful() is false, saving is skipped and any previously saved token stays.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }

            // Save the device token
            String token = task.getResult();
            SettingsPrefs.saveDeviceToken(token);
        });

        tvVersionName.setText(String.format(getString(R.string.version_x), AppUtils.getVersionName(this), AppUtils.getVersionCode(this)));

        boolean isAppUpdatedShown = SettingsPrefs.isAppUpdatedShown();
        // The app-updated dialog appears only while it has not been shown and postpaid accounts
        // are stored. Taking that path skips the force-update check and routes through
        // proceedAfterAppUpdatedShown. Otherwise the presenter's answer arrives later through
        // showForceUpdateDialogV3, proceed or showForceUpdateError.
        int userCount = AccountDao.getAllPostpaidUsers(false).size();
        if (!isAppUpdatedShown && userCount > 0) {
            DialogUtils.showAppUpdated(this, getSupportFragmentManager(), this::proceedAfterAppUpdatedShown);
        } else {
            getPresenter().checkForceUpdateV3(this);
        }

        // Encrypts the two identifiers on a separate thread so onCreate is not blocked; nothing
        // waits for the result.
        generateKeyPair();

        // Before Android O the launcher badge is cleared through ShortcutBadger and the stored
        // count is reset so both agree; a count of zero skips both calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && BBAppMessagingService.getBadgeCount() != 0) {
            BBAppMessagingService.setBadgeCount(0);
            ShortcutBadger.applyCount(this, 0);
        }
    }

    private void generateKeyPair() {
        new Thread(() -> encryptDeveloperIdAndClientId()).start();
    }

    private void encryptDeveloperIdAndClientId() {
        AndroidCipherUtils.encryptDeveloperIDandClientID(this, "asjdfjsajd", "jasldjfka");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isOnScreen = false;
    }

    @Override
    public void proceed() {
        // With a connection, the maintenance check decides whether to continue and calls
        // proceedCallback when it does. When offline, the check is skipped and routing continues
        // directly.
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            MaintenanceManager.INSTANCE.checkMaintenance("SPLASHSCREEN", this, null, this::proceedCallback);
        } else {
            proceedCallback();
        }
    }


    @Override
    public void showForceUpdateDialogV3(ForceUpdateData forceUpdateData) {
        // The current user's account type picks the flag. A value of "1" shows a dialog whose only
        // action opens the store. A value of "2" adds a Remind Me Later action that continues
        // through proceed. Any other value proceeds at once. With no stored accounts, the default
        // dialog is shown with only the store action. Exceptions from showing a dialog are printed
        // and not rethrown.
        if (!AccountDao.getAllUsers().isEmpty()) {
            if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID")) {
                if (forceUpdateData.getForce_update_postpaid().equalsIgnoreCase("1")) {
                    try {
                        DialogUtils.showNewForcedUpdateDialogV2(this, this.getSupportFragmentManager(), forceUpdateData, () -> {
                            openPostpaidForceUpdateStore();
                        }, "", null, "postpaid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (forceUpdateData.getForce_update_postpaid().equalsIgnoreCase("2")) {
                    try {
                        DialogUtils.showNewForcedUpdateDialogV2(this, this.getSupportFragmentManager(), forceUpdateData, () -> {
                            openPostpaidRemindStore();
                        }, "Remind Me Later", () -> {
                            proceedAfterForceUpdateDismissed();
                        }, "postpaid");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    proceed();
                }
            } else if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
                if (forceUpdateData.getForce_update_prepaid().equalsIgnoreCase("1")) {
                    try {
                        DialogUtils.showNewForcedUpdateDialogV2(this, this.getSupportFragmentManager(), forceUpdateData, () -> {
                            openPrepaidForceUpdateStore();
                        }, "", null, "prepaid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (forceUpdateData.getForce_update_prepaid().equalsIgnoreCase("2")) {
                    try {
                        DialogUtils.showNewForcedUpdateDialogV2(this, this.getSupportFragmentManager(), forceUpdateData, () -> {
                            openPrepaidRemindStore();
                        }, "Remind Me Later", () -> {
                            proceedAfterPrepaidRemindDismissed();
                        }, "prepaid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    proceed();
                }

            }
        } else {
            try {
                DialogUtils.showNewForcedUpdateDialogV2(this, this.getSupportFragmentManager(), forceUpdateData, () -> {
                    openDefaultForceUpdateStore();
                }, "", null, "default");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All five store openers do the same thing: they open APP_URI and, on
     * ActivityNotFoundException, open APP_STORE_URI instead.
     */
    private void openDefaultForceUpdateStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_URI)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_STORE_URI)));
        }
    }

    private void openPrepaidForceUpdateStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_URI)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_STORE_URI)));
        }
    }

    private void openPostpaidForceUpdateStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_URI)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_STORE_URI)));
        }
    }


    private void openPrepaidRemindStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_URI)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_STORE_URI)));
        }
    }


    private void openPostpaidRemindStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_URI)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_STORE_URI)));
        }
    }

    private Observable<PaymentGatewayNotificationUrls> world(){

        return Observable.just(new PaymentGatewayNotificationUrls("","bbb"));
    }

    /**
     * The LandingActivity flag is set before proceed, so it is already in place by the time
     * routing can start LandingActivity.
     */
    private void proceedAfterForceUpdateDismissed() {
        LandingActivity.setDidForceUpdateOnSplashScreen(true);
        proceed();
    }

    private void proceedAfterPrepaidRemindDismissed(){
        LandingActivity.setDidForceUpdateOnSplashScreen(true);
        proceed();
    }


    /**
     * Called from the error dialog's retry action. It starts a new presenter check and logs a
     * click event under the current user id, or under "default" when that id is null or empty.
     */
    private void retryForceUpdate() {
        getPresenter().checkForceUpdateV3(this);

        PostAnalyticsManager.INSTANCE.saveAnalytics(
                new Analytics((LoginStatePrefs.getCurrentUserId() != null && !LoginStatePrefs.getCurrentUserId().equals("")) ? LoginStatePrefs.getCurrentUserId() : "default", "retry_force_update", "force_update_retry_click", "btn_click", DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null), this);
    }


    /**
     * Reached from the app-updated dialog. It opens ChooseAccountActivity when any account is
     * stored and NominateAccountActivity otherwise, bypassing the walkthrough and force-update
     * checks. Saving the shown flag keeps the dialog from appearing on later launches.
     */
    private void proceedAfterAppUpdatedShown() {
        Intent intent = !AccountDao.getAllUsers().isEmpty() ? new Intent(this, ChooseAccountActivity.class) : new Intent(this, NominateAccountActivity.class);
        startActivity(intent);
        IntermediaryDataUtil.clearIntermediaryDatas();

        if (!SettingsPrefs.isAppUpdatedShown()) {
            SettingsPrefs.saveAppUpdatedShown(true);
        }

        finish();
    }

    private void proceedCallback() {
        // runOnUiThread ensures the Handler in routeToStartScreenAfterDelay is built on the main
        // thread's looper, whatever thread invokes this callback.
        runOnUiThread(this::routeToStartScreenAfterDelay);
    }

    @Override
    public void proceedWithDelay() {
        // Uses the same maintenance gate as proceed, but continues to routeAfterDelay after
        // DELAY_LONG (500 ms instead of 100 ms).
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            MaintenanceManager.INSTANCE.checkMaintenance("SPLASHSCREEN", this, null, this::proccedWithDelayCallback);
        } else {
            proccedWithDelayCallback();
        }
    }

    /**
     * This must be after unsuccessful force update retrieval
     */
    @Override
    public void showForceUpdateError() {
        // Logs a view-load event under the current user id or "default", then shows an error
        // dialog whose retry action calls retryForceUpdate.
        PostAnalyticsManager.INSTANCE.saveAnalytics(
                new Analytics((LoginStatePrefs.getCurrentUserId() != null && !LoginStatePrefs.getCurrentUserId().equals("")) ? LoginStatePrefs.getCurrentUserId() : "default", "retry_force_update", "force_update_retry", "view_load", DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null), this);

        DialogUtils.showForceUpdateError(this, getSupportFragmentManager(), this::retryForceUpdate);
    }

    private void proccedWithDelayCallback() {
        new Handler().postDelayed(this::routeAfterDelay, DELAY_LONG);
    }

    /**
     * Unlike routeToStartScreen, this has no ChooseAccountActivity branch and no missing-details
     * check. Example: walkthrough done, an active user, profile customized and not locked leads to
     * LandingActivity.
     */
    private void routeAfterDelay() {
        Intent intent;
        Constants.BbappState bbappState;
        if (!LoginStatePrefs.getKeyIsDoneWalkThrough()) {
            intent = new Intent(this, WalkthroughActivity.class);
        } else {
            if (LoginStatePrefs.hasActiveUserId(getString(R.string.pref_user_id))) {
                if (!LoginStatePrefs.getKeyIsCustomizedProfile()) {
                    intent = new Intent(this, CustomizeProfileActivity.class);
                } else if (LoginStatePrefs.isLocked()) {
                    intent = new Intent(getApplicationContext(), PinCodeBaseActivity.class);
                    bbappState = Constants.BbappState.PIN_LOGIN;
                    intent.putExtra("origin", Constants.BbappOrigin.LOGIN.getOrigin());
                    intent.putExtra("state", bbappState.getState());
                    // NEW_TASK with CLEAR_TASK drops every activity below, so the PIN screen
                    // becomes the task root and Back cannot return past it. NEW_TASK also permits
                    // starting from the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent = new Intent(this, LandingActivity.class);
                }
            } else {
                intent = new Intent(this, NominateAccountActivity.class);
            }
        }
        startActivity(intent);
        finish();
    }

    private void routeToStartScreenAfterDelay() {
        new Handler().postDelayed(this::routeToStartScreen, DELAY_SHORT);
    }

    private void routeToStartScreen() {
        Intent intent;
        // The checks run in order: unfinished walkthrough, then stored postpaid accounts with none
        // in the list filtered by true, then an active user id, and finally account nomination.
        // finish runs on every path, including when proceedHasActiveUserId starts the
        // missing-details page.
        if (!LoginStatePrefs.getKeyIsDoneWalkThrough()) {
            intent = new Intent(this, WalkthroughActivity.class);
            startActivity(intent);
        } else if (AccountDao.getAllPostpaidUsers(true).isEmpty() && !AccountDao.getAllPostpaidUsers().isEmpty()) {
            intent = new Intent(this, ChooseAccountActivity.class);
            startActivity(intent);
        } else {
            if (LoginStatePrefs.hasActiveUserId(getString(R.string.pref_user_id))) {
                proceedHasActiveUserId();
            } else {
                intent = new Intent(this, NominateAccountActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * For an active user, an uncustomized profile first checks whether an email or mobile number
     * is still needed. A locked session goes to the PIN screen, and any other case opens
     * LandingActivity.
     */
    private void proceedHasActiveUserId() {
        Intent intent;
        Constants.BbappState bbappState;
        if (!LoginStatePrefs.getKeyIsCustomizedProfile()) {
            IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
            if (shouldAskEmailOrMobile(intermediaryData)) {
                proceedToSupplyMissingDetailsPage(intermediaryData);
                // Returns early so that only the missing-details page starts, and not
                // CustomizeProfileActivity as well.
                return;
            }
            intent = new Intent(this, CustomizeProfileActivity.class);
        } else if (LoginStatePrefs.isLocked()) {
            intent = new Intent(getApplicationContext(), PinCodeBaseActivity.class);
            bbappState = Constants.BbappState.PIN_LOGIN;
            intent.putExtra("origin", Constants.BbappOrigin.LOGIN.getOrigin());
            intent.putExtra("state", bbappState.getState());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(this, LandingActivity.class);
        }
        startActivity(intent);
    }

    private boolean shouldAskEmailOrMobile(IntermediaryData intermediaryData) {
        // True when either detail is still needed and the add-email/mobile screen has not yet been
        // shown. Once it has been shown, routing goes to profile customization instead.
        return (intermediaryData.shouldAskMobile() || intermediaryData.shouldAskEmail()) && !intermediaryData.isAddEmailMobileShown();
    }

    private void proceedToSupplyMissingDetailsPage(IntermediaryData intermediaryData) {
        Intent intent = new Intent(this, SupplyMissingDetailsActivity.class);
        Field field;

        // EMAIL is used when email is needed (including when both are), and MOBILE_NO when only
        // mobile is needed.
        if (intermediaryData.shouldAskEmail()) {
            field = Field.EMAIL;
        } else if (!intermediaryData.shouldAskMobile()) {
            return;
        } else {
            field = Field.MOBILE_NO;
        }

        intent.putExtra("acct_field", field);
        startActivity(intent);
    }
}
