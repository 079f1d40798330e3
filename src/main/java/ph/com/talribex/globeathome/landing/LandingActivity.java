/*
 * Runs the main signed-in screen. It has a navigation drawer and one content container, and
 * showFragment swaps a single fragment at a time into that container. The activity is the MVP view
 * for LandingPagePresenter: it starts presenter requests (verify account, maintenance check, OTP,
 * volume boost, reward redeem, notification status) and handles each success or failure callback
 * by hiding the progress dialog and opening a dialog or the next screen. The current account is
 * whichever ID LoginStatePrefs holds, looked up through the DAOs and re-read on resume and after
 * an account switch. Deep links arrive through the DeepLinkNavigator subscription made in onCreate
 * and dropped in onDestroy. Several static flags (drawer open, refresh running, deep-link dialog)
 * outlive any one instance and are shared with other classes.
 */
package ph.com.talribex.globeathome.landing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.mikhaellopez.circularimageview.CircularImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.AccountAdapter;
import ph.com.talribex.globeathome.account.AccountListActivity;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.atlas.longlat.AtlasManager;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.ToolTipView;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RewardRedeemDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV3;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.GalaxyData;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.dashboard.upsell.DeviceAddonsActivity;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.deeplink.DeepLinkNavigator;
import ph.com.talribex.globeathome.diy.OnBoardingActivity;
import ph.com.talribex.globeathome.forceUpdate.ForceUpdateApiService;
import ph.com.talribex.globeathome.forceUpdate.ForceUpdateData;
import ph.com.talribex.globeathome.forceUpdate.PlatformData;
import ph.com.talribex.globeathome.galaxy.SuccessRedeemRewardActivity;
import ph.com.talribex.globeathome.helpandsupport.HelpAndSupportActivity;
import ph.com.talribex.globeathome.helpandsupport.HelpAndSupportFragment;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.model.RedeemResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountData;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.fragment.AccountDetailsFragment;
import ph.com.talribex.globeathome.landing.fragment.AccountServicesFragment;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.landing.fragment.PostpaidGetMoreDataFragment;
import ph.com.talribex.globeathome.landing.fragment.PrepaidGetMoreDataFragment;
import ph.com.talribex.globeathome.landing.fragment.SettingsFragment;
import ph.com.talribex.globeathome.landing.fragment.SimExpiredTakeOverFragment;
import ph.com.talribex.globeathome.landing.fragment.VolumeBoostFragment;
import ph.com.talribex.globeathome.landing.fragment.VolumeBoostModel;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPostpaidAllActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.login.verify.SecurityQuestionsActivity;
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.maintenance.MaintenanceFragment;
import ph.com.talribex.globeathome.maintenance.MaintenanceManager;
import ph.com.talribex.globeathome.notificationsinbox.NotificationInboxHelper;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.NotificationInboxCategoriesActivity;
import ph.com.talribex.globeathome.prefs.ForceUpdatePrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.prefs.TooltipPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.prefs.kt.EmailComplaintSharedPrefs;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListFragment;
import ph.com.talribex.globeathome.push.fcm.BBAppMessagingService;
import ph.com.talribex.globeathome.push.service.PushListenerService;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.LinkingUtil;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.utils.kt.manager.BBAppFeatureManager;
import ph.com.talribex.globeathome.vouchers.VoucherFragment;
import ph.com.talribex.globeathome.vouchers.WorldAtHomeFragment;
import ph.com.talribex.globeathome.walkthrough.FeatureWalkthroughActivity;

public class LandingActivity extends MvpActivity<LandingPageView, LandingPagePresenter> implements LandingPageView,
        TooltipListener, NotificationInboxHelper.OnUpdateNotifInboxBellListener, DeepLinkNavigator.Listener {

    /**
     * Intent extra key. onCreate reads its boolean into the static zero-rating flag, and only when
     * the launching intent carries extras.
     */
    public static final String EXTRA_ZERO_RATING_GTM = "extra_zero_rating_gtm";
    public static final String TAG = LandingActivity.class.getSimpleName();
    /**
     * Request code for AccountListActivity. Only an OK result with this code brings the content
     * back to the landing fragment in onActivityResult.
     */
    private static final int REQUEST_ACCOUNT_LIST = 1001;
    /**
     * Static, so all instances share it. onResume sets it true and onPause sets it false; the
     * instance method isInForeground just reads it.
     */
    private static boolean isInForeground;
    /**
     * Set true in onCreate and false in onDestroy. While it is false, onDeepLinkReceived skips the
     * switch and only resets the navigator and flags.
     */
    public static boolean isAppOpen = false;
    /**
     * Visible only while the drawer shows its item list and at least one stored postpaid account
     * is unverified (see updateAccountListAdapter and resetDrawerState).
     */
    @BindView(R.id.verif_waring_container)
    public View verifWarningContainer;
    @BindView(R.id.nav_view)
    public NavigationView mNavigationView;
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawer;
    @BindView(R.id.sptxt_drawer_display_name)
    public TextView sptxtDisplayName;
    @BindView(R.id.sptxt_drawer_account_landline_no)
    public TextView sptxtAcctLandlineNo;
    @BindView(R.id.sptxt_drawer_phone)
    public TextView sptxtPhone;
    @BindView(R.id.title)
    public TextView mTitleTV;
    @BindView(R.id.sub_title)
    public TextView mSubTitleTV;
    @BindView(R.id.nav_header)
    public RelativeLayout navHeader;
    @BindView(R.id.civ_drawer_avatar)
    public CircularImageView civAvatar;
    @BindView(R.id.nav_header_switch)
    public ImageView navHeaderSwitch;
    @BindView(R.id.drawer)
    public ImageView drawerIcon;
    @BindView(R.id.drawer_item_group)
    public LinearLayout llDrawerItemGroup;
    @BindView(R.id.tv_header_account_details)
    public TextView tvAccountDetails;
    @BindView(R.id.nav_welcome_tour)
    public TextView tvWelcomeTour;
    @BindView(R.id.nav_my_rewards)
    public TextView tvMyRewards;
    @BindView(R.id.tv_new_badge)
    public TextView tvHelpAndSupportNewBadge;
    @BindView(R.id.drawer_accounts_group)
    public RelativeLayout rlDrawerAccountsGroup;
    @BindView(R.id.nav_accounts_list)
    public ListView accountsList;
    @BindView(R.id.nav_account_details)
    public TextView navAccountDetails;
    @BindView(R.id.nav_moredata)
    public TextView navMoreData;
    @BindView(R.id.nav_help_support)
    public TextView navHelpAndSupport;
    @BindView(R.id.nav_account_services)
    public TextView txtNavAccountServices;
    @BindView(R.id.nav_update_app)
    public LinearLayout navUpdateApp;
    @BindView(R.id.help_toolbar)
    public ImageView mHelpIv;
    @BindView(R.id.refresh)
    public ImageView mRefreshIV;
    @BindView(R.id.title_small)
    public TextView mTitleSmallTV;
    @BindView(R.id.notif_inbox)
    public ImageView mNotifInbox;
    /**
     * Filled by clickGetMoreData for postpaid accounts. onRedeemRewardClicked checks its volume
     * boost to choose between the "already active" dialog and redeeming.
     */
    public DataUsageResult mDataUsageData = null;
    /**
     * The fragment last passed to showFragment. Click handlers compare its type so they don't
     * re-show the page already on screen, and onBackPressed uses it to choose between finishing
     * and going home.
     */
    private Fragment currentFragment;
    /**
     * The fragments below are created once per activity in onCreate and reused by every later
     * navigation, so their own state lasts across switches.
     */
    private LandingFragment mLandingFragment;
    private PrepaidGetMoreDataFragment mPrepaidGetMoreDataFragment;
    /**
     * Holds a VolumeBoostFragment even though its name says postpaid get-more-data.
     * setTitle(Fragment) maps both types to the same title.
     */
    private VolumeBoostFragment mPostpaidGetMoreDataFragment;
    private AccountDetailsFragment mAccountDetailsFragment;
    private SettingsFragment mSettingsFragment;
    private AccountServicesFragment mAccountServicesFragment;
    private HelpAndSupportFragment mHelpAndSupportFragment;
    private WorldAtHomeFragment mVoucherFragment;
    private VoucherListFragment mVoucherListFragment;
    private SimExpiredTakeOverFragment simExpiredTakeOverFragment;
    /**
     * Registered for the tech-tracker update action in onResume and unregistered in onPause.
     */
    private TechStatusUpdateReceiver techStatusUpdateReceiver;
    /**
     * Built by setupTooltip for the current account's type. It stays null when there is no stored
     * record for the current user ID, and showTooltip and closeTooltip check for null.
     */
    private ToolTipView tooltip;
    /**
     * Set only through setSimExpired. While true, it stops the refresh icon, the help icon, the
     * get-more-data item and the drawer validations from being shown.
     */
    private boolean isSimExpired = false;
    /**
     * Cached current account. onCreate, updateDrawerHeaderAvatar and onUpdateDrawerHeaderText
     * reload it; clickGetMoreData, onClickGetMoreData and renderWelcomeTour read whatever was
     * loaded last.
     */
    private Account account;
    private AccountAdapter accountAdapter;
    /**
     * Shared with AccountAdapter, AtlasManager and the force-update request, so onDestroy's
     * dispose cancels all their pending work together.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Cleared after the modem verification dialog is handled. When it is true at OTP sending time,
     * the drawer is closed as well.
     */
    private boolean isVoucherVerification = false;
    /**
     * Account number taken from the "from_update_accnt" extra. displayAccountVerified consumes it
     * and sets it to an empty string, so its dialog shows at most once per value.
     */
    private String fromUpdateAccount;
    /**
     * Recomputed on every updateAccountListAdapter call from all stored accounts, including the
     * current one.
     */
    private boolean hasUnverifiedUser = false;
    /**
     * Store URL for updating. It starts from ForceUpdatePrefs and is replaced by the server's URL
     * when the blocker is shown. goToStore and every open*Update* method open this same value.
     */
    private String url;
    private ProgressDialogHelper progressDialogHelper;
    /**
     * The statics below have synchronized accessors for other classes; code inside this activity
     * writes some of them directly.
     */
    private static boolean didForceUpdateOnSplashScreen = false;
    private static boolean refreshTapped = false;
    private static boolean isDrawerOpen = false;
    private SimpleDialog networkErrorDialog;
    private static boolean mShouldCheckForZeroRatingGTM = false;
    /**
     * Returns true only when stored account details exist for the current user and their status is
     * exactly "ACTIVE". Missing details or any other status, such as a disconnected one, give
     * false.
     */
    private boolean isActiveAccount() {
        AccountDetailsData accountDetailsData =
                AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        return accountDetailsData != null && "ACTIVE".equals(accountDetailsData.getStatus());
    }

    /**
     * Static accessors for the flags above, so other screens can read or reset them without an
     * instance of this activity.
     */
    public static synchronized boolean isDidForceUpdateOnSplashScreen() {
        return didForceUpdateOnSplashScreen;
    }

    public static synchronized void setDidForceUpdateOnSplashScreen(boolean didForceUpdateOnSplashScreen){
        LandingActivity.didForceUpdateOnSplashScreen = didForceUpdateOnSplashScreen;
    }

    /**
     * Retry action for the force-update error dialog. It re-runs the whole check, including
     * clearing the burger-menu flag.
     */
    private void retryForceUpdateCheck() {
        checkForceUpdateV3();
    }
    public static synchronized boolean isRefreshTapped() {
        return refreshTapped;
    }

    public static synchronized void setRefreshTapped(boolean isRefreshTapped){
        refreshTapped = isRefreshTapped;
    }

    public static synchronized void setIsDrawerOpen(boolean isOpen){
        isDrawerOpen = isOpen;
    }

    public static synchronized boolean shouldCheckForZeroRatingGTM() {
        return mShouldCheckForZeroRatingGTM;
    }

    public static synchronized void setShouldCheckForZeroRatingGTM(boolean shouldCheck) {
        mShouldCheckForZeroRatingGTM = shouldCheck;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Steps run in a set order: binding, reading prefs and intent, building fragments, wiring
        // listeners, then lock and tooltip checks. Later steps depend on the views and fragments
        // created earlier.
        super.onCreate(savedInstanceState);

        // Clears the stored "kyc_details" entry every time this activity is created.
        GlobeAtHomeBasePreferences.write("kyc_details", null);
        setContentView(R.layout.activity_landing);
        // Must come before any @BindView field is touched; onUpdateBurgerMenu and navUpdateApp
        // just below depend on it.
        ButterKnife.bind(this);

        isAppOpen = true;

        techStatusUpdateReceiver = new TechStatusUpdateReceiver();
        progressDialogHelper = new ProgressDialogHelper(this);

        //check if update has been ignored
        onUpdateBurgerMenu(ForceUpdatePrefs.getNotifyViaBurgerMenu());
        // Initial store URL. The menu item below is shown only when the prefs say the update is
        // being announced through the burger menu.
        url = ForceUpdatePrefs.getUpdateURL();
        navUpdateApp.setVisibility(ForceUpdatePrefs.getNotifyViaBurgerMenu() ? View.VISIBLE : View.GONE);

        if (getIntent().getExtras() != null) {
            // Without extras the static flag keeps the value from the previous instance, because
            // it is static and not reset here.
            mShouldCheckForZeroRatingGTM = getIntent().getBooleanExtra(EXTRA_ZERO_RATING_GTM, false);

            String switchAccountNum = getIntent().getExtras().getString("extra_switch_account_num");
            // The switch extra is honoured only when canSwitchTo passes. For example, a stored
            // postpaid account that is not security verified is ignored and the current user stays
            // as it was.
            if (switchAccountNum != null && canSwitchTo(switchAccountNum)) {
                LoginStatePrefs.saveCurrentUserId(switchAccountNum);
                // Makes the landing fragment reload for the newly selected account.
                LandingFragment.setNeedsRefresh(true);
            }
        }


        //Set status bar color on API 21 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar color is applied only on API 21 and above, where
            // Window.setStatusBarColor exists.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.main_solid));
        }

        if (null != getIntent()) {
            if (null != getIntent().getExtras()) {
                if (getIntent().hasExtra("DEEPLINK_EXTERNAL_LINK")) {
                    try {
                        Log.i(TAG, "EXTERNAL LINK :: " + getIntent().getExtras().getString("DEEPLINK_EXTERNAL_LINK"));
                        // onCreate already runs on the main thread, so runOnUiThread runs the
                        // handler at once, before the fragments below are created.
                        // handleExternalLinkExtra catches its own failures.
                        runOnUiThread(() -> handleExternalLinkExtra());
                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }

                if (getIntent().hasExtra("DEEPLINK_EXTERNAL_APPLINK")) {
                    try {
                        // Also runs synchronously, so the extra can be removed right after the
                        // launch attempt finishes.
                        runOnUiThread(() -> launchExternalAppOrStore());
                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                    // Removing the extra stops later reads of this activity's intent from
                    // launching the app or store again.
                    getIntent().removeExtra("DEEPLINK_EXTERNAL_APPLINK");
                }
            }
        }

        // Cached before the fragments are built. renderWelcomeTour at the end of onCreate reads
        // it.
        account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());

        mLandingFragment = new LandingFragment();
        // The landing fragment reports unread-message state back through onUpdateNotifInboxBell.
        mLandingFragment.setOnUpdateNotifInboxBellListener(this);
        mPrepaidGetMoreDataFragment = new PrepaidGetMoreDataFragment();
        mPostpaidGetMoreDataFragment = new VolumeBoostFragment();
        mSettingsFragment = new SettingsFragment();
        mAccountServicesFragment = new AccountServicesFragment();
        mAccountDetailsFragment = new AccountDetailsFragment();
        mHelpAndSupportFragment = new HelpAndSupportFragment();
        mVoucherFragment = new WorldAtHomeFragment();
        simExpiredTakeOverFragment = new SimExpiredTakeOverFragment();
        // The landing fragment is always the first content. Its first showFragment runs before it
        // is attached, so the switch-account validations in showFragment are skipped this time.
        currentFragment = mLandingFragment;
        showFragment(currentFragment);
        // Paired with unSubscribeReceiver in onDestroy. Events that arrive while isAppOpen is
        // false are only reset.
        DeepLinkNavigator.getInstance().subscribeReceiver(this::onDeepLinkReceived);
        compositeDisposable = new CompositeDisposable();
        // The adapter gets the same disposable container, so its requests are cancelled with the
        // activity.
        accountAdapter = new AccountAdapter(this, compositeDisposable);
        accountsList.setAdapter(accountAdapter);

        // Captured once so the drawer listener can log the screen under this activity's simple
        // class name.
        String className = this.getClass().getSimpleName();

        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View view, float v) {

                // Runs on every slide step, so any drag closes the tooltip (which also marks it
                // shown) and refreshes the header text.
                closeTooltip();

                onUpdateDrawerHeaderText();
            }

            @Override
            public void onDrawerOpened(View view) {
                PostAnalyticsManager.INSTANCE.logScreen(getApplicationContext(), className);
                // The help-and-support walkthrough is offered only to non-5G accounts and only
                // when no app-wide maintenance is being shown.
                if (!AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId()) && !MaintenanceManager.INSTANCE.checkAppMaintenance(LandingActivity.this)) {
                    FeatureWalkthroughActivity.Util.showFeatureWalkthrough(LandingActivity.this,
                            "KEY_FEATURE_WALKTHROUGH_HELP_AND_SUPPORT");
                }
            }

            @Override
            public void onDrawerClosed(View view) {
                // Puts the drawer back into item-list mode so the next opening doesn't start in
                // the account list.
                resetDrawerState();

                if(!MaintenanceManager.INSTANCE.checkAppMaintenance(LandingActivity.this)) {
                    // Calls the landing fragment even when another page is showing, unless app
                    // maintenance is active.
                    mLandingFragment.checkRefreshData();
                }

                // Keeps the static flag in sync so onResume doesn't reopen a drawer the user
                // closed.
                isDrawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

        if (getIntent().getExtras() != null) {
            // Read again here because the earlier extras block ran before this field's use;
            // displayAccountVerified consumes it later.
            fromUpdateAccount = getIntent().getExtras().getString("from_update_accnt");
        }

        //if locked, go to PIN login activity
        if (LoginStatePrefs.isLocked()) {
            // onClickLockApp starts the PIN screen and finishes this activity, but onCreate
            // carries on afterwards, so setupTooltip and the token fetch below still run.
            onClickLockApp();
        } else if (getIntent().getExtras() != null) {
            // The "from_cms" extra only marks the landing fragment for a reload; it is ignored
            // when the app is locked.
            if (getIntent().getExtras().getBoolean("from_cms")) {
                LandingFragment.setNeedsRefresh(true);
            }
        }

        setupTooltip();
        renderWelcomeTour();
        // Fetch the external token
        getPresenter().getExternalToken();
    }

    @Override
    public LandingPagePresenter createPresenter() {
        // Mosby calls this to build the presenter. The model combines the account-details DAO with
        // a Firebase analytics wrapper.
        return new LandingPagePresenter(this,
                new VolumeBoostModel(AccountDetailsDao.createAccountDetailsDaoInstance(),
                        new GoogleAnalyticsForFirebase(this)));
    }

    @OnClick(R.id.nav_update_app)
    public void goToStore() {
        // Opens whichever URL the field holds at the moment: from prefs at start, or from the
        // server once a blocker has been shown.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Instance view of the static foreground flag, which every instance shares.
     */
    public boolean isInForeground() {
        return isInForeground;
    }

    @OnItemClick
    public void onAccountItemClicked(AdapterView<?> parent, int position) {
        Log.d(TAG, "onAccountItemClicked: position=" + position);

        // This local shadows the cached account field; it is the tapped account, not the current
        // one.
        final Account account = (Account) parent.getItemAtPosition(position);

        AccountDetailsHelper aDtls = AccountDetailsHelper.createInstance(this, account.getAccountNum());

        String formattedAccountNumber = aDtls.getDisplayFormattedAccountNumber();

        // The type comes from AccountDetailsHelper here, while canSwitchTo reads it from the
        // stored Account. Both apply the same verified-or-prepaid rule.
        if (account.isSecurityVerified() || aDtls.getAccountType().equalsIgnoreCase("PREPAID")) {
            DialogUtils.verifyDeleteAccount(this, getSupportFragmentManager(), () ->
                            switchAccount(account),
                    account.getPhotoPath(),
                    getDisplayName(account),
                    formattedAccountNumber,
                    getResources().getString(R.string.switch_are_you_sure),
                    getResources().getString(R.string.proceed));
        } else {
            // When every postpaid verification medium for this account is exhausted, the
            // exhaustion screen opens and no request is sent.
            if (ExhaustionUtil.isAllPostpaidVerMediumExhausted(account.getAccountNum())) {
                Intent i = new Intent(LandingActivity.this, ExhaustVerifPostpaidAllActivity.class);
                i.putExtra("exhaust_redirect", "landing");
                startActivity(i);
            } else {
                if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
                    // The progress dialog stays up until a verify callback, or for prepaid results
                    // the OTP callbacks, hide it.
                    progressDialogHelper.show();
                    getPresenter().verifyAccount(account.getAccountNum());
                } else {
                    Log.i("BBAPP", "Create instance of network error dialog");
                    DialogUtils.showNetworkError(LandingActivity.this, getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * The same verified-or-prepaid rule as the drawer tap, applied to the switch-account intent
     * extra. An account number with no stored record is rejected.
     */
    private boolean canSwitchTo(String accountNum) {
        Account target = AccountDao.getUserById(accountNum);
        return target != null
                && (target.isSecurityVerified() || "PREPAID".equalsIgnoreCase(target.getAccountType()));
    }

    /**
     * Analytics are uploaded while the old user ID is still current, so they are recorded against
     * the account being left. The rest is posted 100 ms later on this thread's looper.
     */
    private void switchAccount(Account account) {
        Log.d(TAG, "onAccountItemClicked: Account switch!");

        //Upload post analytics before changing the current user
        PostAnalyticsManager.INSTANCE.uploadPostAnalytics(this);
        LandingFragment.setNeedsRefresh(true);

        new Handler().postDelayed(() -> finishAccountSwitch(account), 100);
    }

    private void finishAccountSwitch(Account account) {

        closeDrawer();
        // The new ID must be saved first: every step below reads LoginStatePrefs.getCurrentUserId
        // to load the new account's data.
        LoginStatePrefs.saveCurrentUserId(account.getAccountNum());

        updateAccountListAdapter();
        updateDrawerHeaderAvatar();
        setupTooltip();

        showFragment(mLandingFragment);
        renderWelcomeTour();

        boolean is5GAccount = AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId());
        // Re-applies drawer item visibility for the new account's 5G state.
        getPresenter().showNavigationOptionsAndValidations(is5GAccount);

        // Starts a fresh analytics session for the account just switched to.
        PostAnalyticsManager.INSTANCE.createSession(getApplicationContext());
    }

    /**
     * Priority is nickname, then a non-empty first name from stored details, then the default
     * string. For example, a null nickname and an empty first name give the default display name.
     */
    private String getDisplayName(Account account) {

        AccountDetailsData accountDetailsData =
                AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(account.getAccountNum());

        String displayName = getResources().getString(R.string.default_display_name);
        if (account.getNickname() != null) {
            displayName = account.getNickname();
        } else if (accountDetailsData != null && accountDetailsData.getFirstName() != null && !accountDetailsData.getFirstName().isEmpty()) {
            displayName = accountDetailsData.getFirstName();
        }
        return displayName;
    }

    /**
     * Security questions are chosen only when the response asks for both email and mobile; asking
     * for just one leads to VerifyAccountActivity.
     */
    private boolean shouldAskEmailAndMobile(VerifyAccountData accountData) {
        return accountData.shouldAskEmail() && accountData.shouldAskMobile();
    }

    private void gotoSecurityQuestions() {
        startActivity(new Intent(this, SecurityQuestionsActivity.class));
    }

    private void gotoVerifyAccount(Account account) {
        // Clears the last used verification medium before starting, so the verify screen starts
        // without the previous one.
        IntermediaryDataUtil.clearLastVerifyMedium();

        Intent intent = new Intent(this, VerifyAccountActivity.class);
        intent.putExtra("from_forgotpin", false);
        intent.putExtra("from_update_accnt", account.getAccountNum());
        intent.putExtra("exhaust_redirect", "landing");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    private void hideKeyboard() {
        // Works only when a view has focus; with no focused view there is no window token and
        // nothing is hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.drawer)
    public void onClickDrawer(View view) {
        mDrawer.openDrawer(GravityCompat.START);
        isDrawerOpen = true;

        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getApplicationContext(), getClass().getSimpleName());

        hideKeyboard();
        closeTooltip();

        // Despite its name, this holds the 5G state of the current account, which the presenter
        // uses to choose which items to show.
        boolean isUpgradeClicked = AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId());

        // show app maintenance if it exists
        if(MaintenanceManager.INSTANCE.checkAppMaintenance(LandingActivity.this)) return;

        // When the SIM is expired, the takeover layout set by onShowNavigationsForSimExpired is
        // kept as it is.
        if (!isSimExpired) {
            getPresenter().showNavigationOptionsAndValidations(isUpgradeClicked);
        }
    }

    @OnClick(R.id.nav_account_services)
    public void onClickAccountServices() {
        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_account_services), getApplicationContext(), getClass().getSimpleName());

        if (!(currentFragment instanceof AccountServicesFragment)) {
            setTitle(getString(R.string.nav_account_services));
            showFragment(mAccountServicesFragment);
        }
        closeDrawer();
    }

    @OnClick(R.id.nav_dashboard)
    public void onClickDashBoard() {

        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_dashboard), getApplicationContext(), getClass().getSimpleName());

        if (!(currentFragment instanceof LandingFragment)) {
            showFragment(mLandingFragment);
        }
        closeDrawer();
    }

    /**
     * Prepaid accounts always reach the rewards page. Postpaid accounts need an ACTIVE status;
     * otherwise the disconnected-account dialog is shown instead.
     */
    private void showVouchersOrBlocker() {

        boolean isPreFlag = LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("PREPAID");
        if (isPreFlag || isActiveAccount()) {
            showFragment(mVoucherFragment);

        } else {
            showTdBlockerDialog();
        }
    }

    /**
     * The only button runs closeDrawer, so "go to home" just closes the drawer over the current
     * page.
     */
    private void showTdBlockerDialog() {
        SimpleDialogV3.newInstance(getSupportFragmentManager())
                .showDialog(
                        "",
                        "You can't access this feature because your account is temporarily disconnected. You may check the details on your home screen.",
                        getString(R.string.go_to_home),
                        this::closeDrawer,
                        null,
                        null,
                        R.drawable.atlas_warning1,
                        true
                );
    }

    @OnClick(R.id.nav_my_rewards)
    public void onClickMyRewards() {

        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_my_rewards), getApplicationContext(), getClass().getSimpleName());
        if (!(currentFragment instanceof WorldAtHomeFragment)) {
            new Handler().postDelayed(this::showVouchersOrBlocker, 300);
        }

        // Repeats the same eligibility test as showVouchersOrBlocker to decide whether the drawer
        // closes now.
        boolean isPrepaid = LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("PREPAID");
        if(isPrepaid || isActiveAccount()) {
            closeDrawer();
        }
    }

    @OnClick(R.id.nav_moredata)
    public void onClickGetMoreData() {

        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_moredata), getApplicationContext(), getClass().getSimpleName());

        try {

            checkMaintenance(
                    account.getAccountType().equals("POSTPAID") ?
                            "VOLUME_BOOST" :
                            "GET_MORE_DATA");

        } catch (Exception e) {
            // not used
        }
    }

    @OnClick(R.id.nav_help_support)
    public void onClickHelpSupport() {
        tvHelpAndSupportNewBadge.setVisibility(View.GONE);
        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_help_support), getApplicationContext(), getClass().getSimpleName());
        clickHelpSupport();
    }

    @OnClick(R.id.nav_privacy_policy)
    public void onClickUPrivacyPolicy() {
        // Saved because inside the anonymous listener "this" is the listener, not the activity.
        Activity currentActivity = this;
        // The link opens only after the user confirms the non-zero-rated dialog. The drawer closes
        // right away, before the dialog is answered.
        DialogUtils.showNonZeroRatedDialog(this, new SimpleBtn.OnClickSimpleBtnListener() {
            @Override
            public void onClickSimpleBtn(SimpleBtn simpleBtn) {
                PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_privacy_policy), getApplicationContext(), getClass().getSimpleName());
                LinkingUtil.openActionView(currentActivity, "http://www.isp.example/privacy-policy");
            }
        });

        closeDrawer();
    }

    @OnClick(R.id.nav_account_details)
    public void onClickViewAccountDetails() {

        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_account_details), getApplicationContext(), getClass().getSimpleName());
        if (!(currentFragment instanceof AccountDetailsFragment)) {
            showFragment(mAccountDetailsFragment);
        }
        closeDrawer();
    }

    @OnClick(R.id.nav_welcome_tour)
    public void onClickWelcomeTour() {
        // Opens onboarding on top of this activity without closing the drawer.
        startActivity(new Intent(this, OnBoardingActivity.class));
    }

    @OnClick(R.id.nav_lockapp)
    public void onClickLockApp() {
        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_lockapp), getApplicationContext(), getClass().getSimpleName());
        LoginStatePrefs.setIsLocked(true);
        isDrawerOpen = false;


        Intent intent = new Intent(getApplicationContext(), PinCodeBaseActivity.class);
        String state = Constants.BbappState.PIN_LOGIN.getState();
        intent.putExtra("origin",
                Constants.BbappOrigin.LOGIN.getOrigin());
        intent.putExtra("state", state);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.nav_settings)
    public void onClickSettings() {

        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_settings), getApplicationContext(), getClass().getSimpleName());
        if (!(currentFragment instanceof SettingsFragment)) {
            showFragment(mSettingsFragment);
        }
        closeDrawer();
    }

    @OnClick(R.id.nav_manage_accounts)
    public void onClickManageAccounts() {

        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.nav_manage_accounts), getApplicationContext(), getClass().getSimpleName());

        startActivityForResult(new Intent(this, AccountListActivity.class), REQUEST_ACCOUNT_LIST);
    }

    @OnClick(R.id.refresh)
    public void onClickRefresh(ImageView v) {

        // Refresh the external link token
        getPresenter().getExternalToken();

        // While refreshTapped is true, further taps only refresh the token. In this class the flag
        // is cleared only when the force-update blocker appears; other code can clear it with
        // setRefreshTapped.
        if (!refreshTapped) {
            if (currentFragment instanceof LandingFragment) {
                LandingFragment.setFailedRequestsMap(null);
                refreshTapped = true;
                checkForceUpdateV3();
                PostAnalyticsManager.INSTANCE.analyzeEvent(v, getApplicationContext(), getClass().getSimpleName());
            }
        }
    }

    @OnClick(R.id.nav_header)
    public void onClickNavDrawerSwitch() {
        if (llDrawerItemGroup.getVisibility() == View.VISIBLE) {
            llDrawerItemGroup.setVisibility(View.GONE);
            rlDrawerAccountsGroup.setVisibility(View.VISIBLE);
            updateAccountListAdapter();
            navHeaderSwitch.setImageResource(R.drawable.up);
            verifWarningContainer.setVisibility(View.GONE);
        } else {
            resetDrawerState();
        }
    }

    /**
     * Drawer item mode. The warning comes back only when the last updateAccountListAdapter call
     * found an unverified postpaid account.
     */
    private void resetDrawerState() {
        llDrawerItemGroup.setVisibility(View.VISIBLE);
        rlDrawerAccountsGroup.setVisibility(View.GONE);
        navHeaderSwitch.setImageResource(R.drawable.down);
        if (hasUnverifiedUser) verifWarningContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ACCOUNT_LIST) {
            if (!(currentFragment instanceof LandingFragment)) {
                showFragment(mLandingFragment);
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 1111) {
            mVoucherFragment.empty(true);

        } else if (resultCode == RESULT_OK && requestCode == 1111) {
            mVoucherFragment.onStartFetchVoucherCategories();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onBackPressed() {

        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            PostAnalyticsManager.INSTANCE.onBackpressed(currentFragment, getApplicationContext());

            if (currentFragment instanceof LandingFragment || currentFragment instanceof MaintenanceFragment) {
                MaintenanceManager.INSTANCE.clearFeatureMaintenanceShown(this);
                finish();
            } else {
                showFragment(mLandingFragment);
            }
        }
    }

    @Override
    public void onShowSingleAccountNotificationInboxPage() {
        if (progressDialogHelper.isVisible()) {
            progressDialogHelper.hide();
        }
        onShowNotificationInBoxCategoriesPage();
    }

    @Override
    public void onShowMultipleAccountsNotificationInboxPage() {
        progressDialogHelper.hide();
        onShowNotificationInBoxCategoriesPage();
    }

    private void onShowNotificationInBoxCategoriesPage() {
        startActivity(new Intent(this, NotificationInboxCategoriesActivity.class));
    }

    @Override
    public void showTooltip() {
        String currentUserAcctType = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType();
        if (tooltip != null && (!TooltipPrefs.hasTooltipKey(currentUserAcctType) || !TooltipPrefs.hasShownTooltip(currentUserAcctType))) {
            try {
                mHelpIv.postDelayed(() ->
                                showTooltipDropDown()
                        , 2000);
                tooltip.dismiss();
            } catch (Exception e) {
                Log.e(getPackageName().getClass().getSimpleName(), e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void closeTooltip() {
        // Marks the tooltip as shown for this account type on every close, so a drawer slide or a
        // tap on the help icon counts as having seen it.
        TooltipPrefs.setHasShownTooltip(AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType());

        if (tooltip != null) {
            tooltip.dismiss();
        }
    }

    private void showTooltipDropDown() {
        // Any exception from showing the popup is logged, not thrown, because this runs from a
        // delayed post.
        try {
            tooltip.showAsDropDown(mHelpIv);
        } catch (Exception e) {
            Log.e(getPackageName().getClass().getSimpleName(), e.getLocalizedMessage());
        }
    }

    /**
     * A tooltip is built only for a stored current user; otherwise the old tooltip object, if any,
     * is kept. The help icon is set here too.
     */
    private void setupTooltip() {
        Account currentUser = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        if (currentUser != null) {
            tooltip = new ToolTipView(this, currentUser.getAccountType());
            mHelpIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icn_help_connectivity));
        }
    }

    @Override
    public void onUpdateNotifInboxBell(boolean hasUnreadMessages) {
        try {
            Glide.with(this)
                    .load(hasUnreadMessages ? R.drawable.notif_unread : R.drawable.notif_read)
                    .into(mNotifInbox);
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * The landing fragment is never removed, so it stays reusable. commitAllowingStateLoss lets
     * this run even after the activity state has been saved.
     */
    public void removeFragment(
            Fragment fragment) {

        Log.i(TAG, "removeFragment");

        if (fragment != null) {
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();

            if (!(fragment instanceof LandingFragment)) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();

            }
        }
    }

    public void removeGetMoreData() {
        // Hides the drawer's get-more-data item; updateDrawerItems and
        // onShowOnlyAccountDetailsOption call it.
        navMoreData.setVisibility(View.GONE);
    }

    /**
     * Does nothing while the SIM is expired, so the item stays hidden in the takeover layout.
     */
    public void showGetMoreData() {
        if (!isSimExpired) {
            navMoreData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the fragment, replaces the container with it, and names the back-stack entry only
     * for the landing fragment. Commits are asynchronous, so the isAdded check at the end is true
     * only when the landing fragment was already attached before this call. On the very first show
     * from onCreate it is false, so the switch-account validations don't run.
     */
    public void showFragment(
            Fragment fragment) {

        Log.i(TAG, "showFragment");

        if (fragment != null) {
            removeFragment(fragment);

            currentFragment = fragment;
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();

            currentFragment = fragment;

            // The fragment's simple class name is used as the tag, so each page type gets its own
            // tag.
            transaction.replace(R.id.flcontent, currentFragment, currentFragment.getClass().getSimpleName());
            transaction.addToBackStack(currentFragment instanceof LandingFragment ?
                    currentFragment.getClass().getSimpleName() : null);
            transaction.commitAllowingStateLoss();

            // Fragment types with no entry in setTitle(Fragment) leave the toolbar as it was.
            setTitle(currentFragment);
        }

        if (currentFragment instanceof LandingFragment && currentFragment.isAdded()){
            ((LandingFragment)currentFragment).showSwitchAccntConfirmationDialogAndValidations();
        }
    }

    /**
     * Same as the other overload, but attaches the Bundle as the fragment's arguments before the
     * replace. It is used to pass TRIGGER_PRECHECKS or TRIGGER_MIGRATION to account services.
     */
    public void showFragment(
            Fragment fragment, Bundle extras) {

        Log.i(TAG, "showFragment");

        if (fragment != null) {
            removeFragment(fragment);
            currentFragment = fragment;
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();

            // Arguments are set on the reused instance, so they stay there for later plain
            // showFragment calls unless they are replaced.
            currentFragment.setArguments(extras);
            transaction.replace(R.id.flcontent, currentFragment, currentFragment.getClass().getSimpleName());
            transaction.addToBackStack(currentFragment instanceof LandingFragment ?
                    currentFragment.getClass().getSimpleName() : null);
            transaction.commitAllowingStateLoss();

            setTitle(currentFragment);
        }

        if (currentFragment instanceof LandingFragment && currentFragment.isAdded()){
            ((LandingFragment)currentFragment).showSwitchAccntConfirmationDialogAndValidations();
        }
    }

    /**
     * Inner-page toolbar: one large title with refresh, help and inbox icons hidden.
     */
    public void setTitle(
            String title) {

        mTitleTV.setText(title);

        mTitleTV.setVisibility(View.VISIBLE);
        mSubTitleTV.setVisibility(View.GONE);
        mTitleSmallTV.setVisibility(View.GONE);
        mRefreshIV.setVisibility(View.GONE);
        mHelpIv.setVisibility(View.GONE);
        mNotifInbox.setVisibility(View.GONE);
    }

    /**
     * Home toolbar: small title plus subtitle with the inbox icon. Refresh and help show only when
     * the SIM is not expired, and help is hidden for 5G accounts, which also closes (and marks
     * shown) the tooltip.
     */
    public void setTitle(
            String title, String subtitle) {
        mTitleSmallTV.setText(title);
        mSubTitleTV.setText(subtitle);
        mSubTitleTV.setVisibility(View.VISIBLE);
        mTitleSmallTV.setVisibility(View.VISIBLE);
        mTitleTV.setVisibility(View.GONE);
        if (!isSimExpired) {
            mRefreshIV.setVisibility(View.VISIBLE);
        }

        mNotifInbox.setVisibility(View.VISIBLE);

        boolean is5GAccount = AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId());
        if (!is5GAccount) {
            if (!isSimExpired) {
                mHelpIv.setVisibility(View.VISIBLE);
            }
        } else {
            mHelpIv.setVisibility(View.GONE);
            closeTooltip();
        }
    }

    /**
     * Maps a fragment type to its toolbar title. The landing fragment gets an empty single-line
     * title, which hides the toolbar icons until its own code calls the two-argument setTitle.
     * Unlisted types such as SimExpiredTakeOverFragment or MaintenanceFragment return early and
     * keep the previous toolbar.
     */
    private void setTitle(
            Fragment fragment) {

        String mTitle = "";

        if (fragment instanceof LandingFragment) {
            mTitle = "";
        } else if (fragment instanceof WorldAtHomeFragment) {
            mTitle = getString(R.string.nav_world_at_home);
        } else if (fragment instanceof VoucherFragment || fragment instanceof VoucherListFragment) {
            mTitle = getString(R.string.nav_my_vouchers);
        } else if (fragment instanceof AccountDetailsFragment) {
            mTitle = getString(R.string.account_details);
        } else if (fragment instanceof PostpaidGetMoreDataFragment
                || fragment instanceof PrepaidGetMoreDataFragment
                || fragment instanceof VolumeBoostFragment) {
            mTitle = getString(R.string.get_more_data);
        } else if (fragment instanceof AccountServicesFragment) {
            mTitle = getString(R.string.nav_account_services);
        } else if (fragment instanceof SettingsFragment) {
            mTitle = getString(R.string.action_settings);
        } else if (fragment instanceof HelpAndSupportFragment) {
            mTitle = getString(R.string.nav_help_supp);
        } else {
            return;
        }
        setTitle(mTitle);
    }

    /**
     * Writes the three drawer header lines; onUpdateDrawerHeaderText computes the values.
     */
    public void refreshDrawerInfo(String displayName, String accountLine, String phone) {
        sptxtDisplayName.setText(displayName);
        sptxtAcctLandlineNo.setText(accountLine);
        sptxtPhone.setText(phone);
    }

    /**
     * Loads the current user's records. A NullPointerException from either DAO is logged and
     * leaves that value null, so the overload below sees missing data.
     */
    public void updateDrawerItems() {
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        PromoDetailData promoDetailData = null;
        AccountDetailsData accountDetailsData = null;
        try {
            accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        } catch (NullPointerException nullPointerException) {
            Log.e("BBAPP", nullPointerException.toString());
        }
        try {
            promoDetailData = PromoDetailsDao.createPromoDetailsDaoInstance().getPromoDetails(LoginStatePrefs.getCurrentUserId());
        } catch (NullPointerException nullPointerException) {
            Log.e("BBAPP", nullPointerException.toString());
        }
        updateDrawerItems(account, promoDetailData, accountDetailsData);
    }

    /**
     * Account services is shown for POSTPAID only when the status is non-empty and "ACTIVE", is
     * always hidden for PREPAID, and is left alone for other types. Get-more-data is hidden for a
     * postpaid current user with no details, a non-active status, or promo data saying there is no
     * volume boost. For example, an active postpaid account with null promo data keeps it visible.
     */
    public void updateDrawerItems(Account account, PromoDetailData promoDetailData, AccountDetailsData accountDetailsData) {

        if (account.getAccountType().equals("POSTPAID")) {

            // A null accountDetailsData throws inside this try and is only logged, so account
            // services keeps its previous visibility.
            try {
                if (!ValidationUtils.isEmpty(accountDetailsData.getStatus()) && accountDetailsData.getStatus().equals("ACTIVE")) {
                    setAccountServicesVisibility(true);
                } else {
                    setAccountServicesVisibility(false);
                }

            } catch (Exception exception) {
                Log.e("BBAPP", exception.toString());
            }
        } else if (account.getAccountType().equals("PREPAID")) {
            try {
                setAccountServicesVisibility(false);
            } catch (Exception exception) {
                Log.e("BBAPP", exception.toString());
            }
        }

        // Reads the account type from the DAO for the current user rather than from the account
        // parameter.
        boolean hideGetData = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID") &&
                (accountDetailsData == null ||
                        !accountDetailsData.getStatus().equals("ACTIVE") ||
                        (promoDetailData != null && !promoDetailData.isHasVolumeBoost()));

        if (hideGetData) {
            removeGetMoreData();
        } else {
            showGetMoreData();
        }
    }

    @OnClick(R.id.help_toolbar)
    public void onClickHelp(View view) {
        closeTooltip();
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getApplicationContext(), getClass().getSimpleName());
        startActivity(new Intent(this, HelpAndSupportActivity.class));
    }

    @OnClick(R.id.notif_inbox)
    public void onClickNotiInbox(View view) {
        Log.i("BBAPP", "Start fetching for notif inbox...");
        progressDialogHelper.show();
        closeTooltip();
        getPresenter().updateNotificationsStatus(LoginStatePrefs.getCurrentUserId(), false);

        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getApplicationContext(), getClass().getSimpleName());
    }

    /**
     * True when any entry of the server list, parsed as an int, equals the constant 1721. For
     * example ["1700","1721"] gives true and ["1700"] gives false. A non-numeric entry throws
     * NumberFormatException, which goes back to the force-update response handler.
     */
    private boolean isExcludedVersion(List<String> excludedVersions) {

        for (int ctr = 0; ctr < excludedVersions.size(); ctr++) {
            if (1721 == Integer.parseInt(excludedVersions.get(ctr))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dismiss action of the verify-modem dialog. It clears both dialog flags and reloads the
     * landing details if that page is current.
     */
    private void onModemVerifyDismissed() {
        isDeepLinkDialogOpen = false;
        isVoucherVerification = false;
        if (currentFragment instanceof LandingFragment) {
            ((LandingFragment) currentFragment).loadDetails();
        }
    }

    /**
     * Button action of the voucher dialog. It hands the rewards link to DeepLinkHelper, which
     * sends it through the deep-link flow again.
     */
    private void goToWorldAtHomeDeepLink() {
        isDeepLinkDialogOpen = false;
        DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.WORLD_AT_HOME.getValue());
    }

    /**
     * Dismiss action of the voucher dialog. It clears the dialog flag and reloads landing details.
     */
    private void onVoucherDialogDismissed() {
        isDeepLinkDialogOpen = false;
        if (currentFragment instanceof LandingFragment) {
            ((LandingFragment) currentFragment).loadDetails();
        }
    }

    /**
     * Starts the campaign flow with the campaign index from the extra. It is called only after
     * hasExtra confirmed the key, and any failure is logged.
     */
    private void startAtlasFromExtraLink() {
        try {
            int index = getIntent().getExtras().getInt("CAMPAIGN_INDEX_EXTRA");

            AtlasManager.start(this, compositeDisposable, index, progressDialogHelper);

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }


    private void handleExternalLinkExtra() {
        try {
            String url = getIntent().getExtras().getString("DEEPLINK_EXTERNAL_LINK");

            if (url.contains("INBOX")) {
                redirectToInbox();
            } else {
                if (url != null && !url.contains("http")) {
                    url = "http://" + url;
                }

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                // consumed, do not allow another intent processing
                getIntent().removeExtra("DEEPLINK_EXTERNAL_LINK");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }


    /**
     * Tries three targets in order and stops at the first that starts: the app's own launch
     * intent, the market: scheme details page, and the web store details page. Each intent is
     * checked with resolveActivity first. If none resolves or starts, nothing happens and the user
     * sees no message.
     */
    private void launchExternalAppOrStore() {
        try {
            String packageId = getIntent().getExtras().getString("DEEPLINK_EXTERNAL_APPLINK");

            if (!ValidationUtils.isEmpty(packageId)) {
                boolean launchSuccess = false;
                boolean marketOpened = false;
                PackageManager pm = getPackageManager();
                Intent intent;

                try {
                    intent = pm.getLaunchIntentForPackage(packageId);
                    if (intent != null && intent.resolveActivity(pm) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                            launchSuccess = true;
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                // Reached when the package isn't installed, has no launchable activity, or
                // startActivity threw.
                if (!launchSuccess) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
                    if (intent.resolveActivity(pm) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                            marketOpened = true;
                        } catch (Exception se) {
                            se.printStackTrace();
                        }
                    }

                    if (!marketOpened) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId));
                        if (intent.resolveActivity(pm) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (Exception se1) {
                                se1.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Routes each deep-link value to the same handler a drawer tap would use. UPGRADE_PLAN and
     * MIGRATION go through the maintenance check instead. After handling, the navigator is reset
     * to NONE so the same link isn't handled twice; if NONE comes back here, its empty case and
     * the guard make it only reset flags.
     */
    @Override
    public void onDeepLinkReceived(DeepLink deepLink) {
        if (isAppOpen) { // Only handle deep links while the landing screen is open
            switch (deepLink) {
                case HOMEPAGE:
                    onClickDashBoard();
                    break;
                case VERIFY_MODEM:
                    // Stays true until either dialog button clears it through
                    // sendModemVerificationOtp or onModemVerifyDismissed.
                    isDeepLinkDialogOpen = true;
                    SimpleDialogV3.newInstance(
                            getSupportFragmentManager())
                            .showDialog("",
                                    "You must verify your modem on this device to proceed.",
                                    "VERIFY NOW",
                                    this::sendModemVerificationOtp,
                                    "DISMISS",
                                    this::onModemVerifyDismissed, R.drawable.atlas_warning1, true);
                    break;
                case ACCOUNT_DETAIL:
                    onClickViewAccountDetails();
                    break;
                case GET_MORE_DATA:
                    onClickGetMoreData();
                    break;
                case VOUCHER:
                case WORLD_AT_HOME:
                    onClickMyRewards();
                    break;
                case HELP_AND_SUPPORT:
                    onClickHelpSupport();
                    break;
                case ACCOUNT_SETTING:
                    onClickSettings();
                    break;
                case UPGRADE_PLAN:
                    // Handled through onSuccessMaintenanceCheck, which calls clickUpgrade when the
                    // response has a message.
                    checkMaintenance("UPGRADE");
                    break;
                case ACCOUNT_SERVICES:
                    onClickAccountServices();
                    break;
                case DASHBOARD:
                    // Resets the content to the landing page first, then brings DashboardActivity
                    // to the front above this activity.
                    onClickDashBoard();
                    Intent intent = new Intent(this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up, 0);
                    break;
                case MIGRATION:
                    checkMaintenance("MIGRATION");
                    break;
                case ADD_ON_DEVICE:
                    startActivity(new Intent(this, DeviceAddonsActivity.class));
                    break;
                case LONG_LAT_917:

                    // Acts only when the intent that started this activity carries the campaign
                    // index; otherwise the link is dropped.
                    if (null != getIntent()) {
                        if (null != getIntent().getExtras()) {
                            if (getIntent().hasExtra("CAMPAIGN_INDEX_EXTRA")) {
                                runOnUiThread(this::startAtlasFromExtraLink);
                            }
                        }
                    }
                    break;
                case ATLAS_HAS_VOUCHER:
                    // Cleared by either dialog action: goToWorldAtHomeDeepLink or
                    // onVoucherDialogDismissed.
                    isDeepLinkDialogOpen = true;
                    SimpleDialogV3.newInstance(getSupportFragmentManager())
                            .showDialog("You have successfully registered to 917!",
                                    "You may claim your gift now!",
                                    "GO TO VOUCHER",
                                    this::goToWorldAtHomeDeepLink,
                                    "DISMISS", this::onVoucherDialogDismissed, R.drawable.atlas_voucher, true);

                    break;

                case PRIVACY_POLICY:
                    onClickUPrivacyPolicy();
                    break;

                case GV_ACCOUNT_SERVICES:
                    // Unlike clickUpgrade, this skips the maintenance check and does nothing when
                    // account services is already showing.
                    if (!(currentFragment instanceof AccountServicesFragment)) {
                        Bundle extras = new Bundle();
                        extras.putBoolean("TRIGGER_PRECHECKS", true);
                        setTitle(getString(R.string.nav_account_services));
                        showFragment(mAccountServicesFragment, extras);
                    }
                    break;
                case NONE:
                    break;
            }
        }

        // Reset the DeepLink status
        if (deepLink != DeepLink.NONE) {
            DeepLinkNavigator.getInstance().sendEvent(DeepLink.NONE);
        }

        // Cleared after every event, including those skipped because the app was not open.
        isDeeplinkOnProcess = false;
        closeTooltip();
    }

    private void redirectToInbox() {
        onClickNotiInbox(mNotifInbox);
    }
    /**
     * Static flags that other classes can read; this class clears isDeeplinkOnProcess in
     * onDeepLinkReceived.
     */
    public static boolean isDeeplinkOnProcess = false;
    public static boolean isDeepLinkDialogOpen = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDeepLinkDialogOpen = false;
        DeepLinkNavigator.getInstance().unSubscribeReceiver();
        isAppOpen = false;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private void checkForceUpdateV3() {
        ForceUpdatePrefs.setNotifyViaBurgerMenu(false);

        compositeDisposable.add(ForceUpdateApiService.createForceUpdateApiService()
                .getForceUpdateDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleForceUpdateResponse,
                        this::handleForceUpdateError));
    }


    /**
     * No blocker when force_update isn't "1", when the constant 1721 is at least the server build,
     * or when that constant is in the excluded list. For example force_update "1", build "1800"
     * and excluded ["1500"] show the blocker; build "1700" loads user details instead. A
     * non-numeric build value throws, and RxJava sends it to handleForceUpdateError.
     */
    private void handleForceUpdateResponse(PlatformData platformData) throws Exception {
        int buildVersion = Integer.parseInt(platformData.getANDROID().getBuild_version());
        if ((!platformData.getANDROID().getForce_update().equalsIgnoreCase("1") ||
                (1721 >= buildVersion) ||
                (isExcludedVersion(platformData.getANDROID().getExcluded_versions())))
                ) {
            ForceUpdatePrefs.setKeyRemindMeLater(false);
            // The normal path after a refresh check: reload landing user details with the forced
            // flag true.
            mLandingFragment.loadUserDetails(true);
        } else {
            /* Hard blocker */
            showNewForceUpdateBlocker(platformData.getANDROID());

            // Lets the refresh icon work again, since no reload follows when the blocker appears.
            refreshTapped = false;

            ForceUpdatePrefs.setNotifyViaBurgerMenu(true);
            onUpdateBurgerMenu(ForceUpdatePrefs.getNotifyViaBurgerMenu());
        }
    }

    /**
     * Every failure, including parse errors thrown by the response handler, ends in the retry
     * dialog.
     */
    private void handleForceUpdateError(Throwable throwable) throws Exception {
        showForceUpdateError();
    }

    private void showForceUpdateError() {
        DialogUtils.showForceUpdateError(this, getSupportFragmentManager(), () -> retryForceUpdateCheck());
    }

    /**
     * Shows the landing progress dialog out first, then stores the server URL. With no stored
     * accounts the default dialog is used. Otherwise the postpaid or prepaid flag picks the
     * dialog: "1" has only the update action, and "2" adds a remind-me-later button that sets the
     * remind-me-later pref to false. Any other value shows nothing.
     */
    private void showNewForceUpdateBlocker(ForceUpdateData forceUpdateData) {

        mLandingFragment.dismissProgressDialog();

        url = forceUpdateData.getForce_update_url();

        if (AccountDao.getAllUsers().isEmpty()) {
            try {
                DialogUtils.showNewForcedUpdateDialogV2(this, getSupportFragmentManager(), forceUpdateData,
                        this::openUpdateUrlFromBlocker, "", null, "default");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID")) {
            if (forceUpdateData.getForce_update_postpaid().equalsIgnoreCase("1")) {
                try {
                    DialogUtils.showNewForcedUpdateDialogV2(this, getSupportFragmentManager(), forceUpdateData,
                            this::openPostpaidUpdateUrl, "", null, "postpaid");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (forceUpdateData.getForce_update_postpaid().equalsIgnoreCase("2")) {
                try {
                    DialogUtils.showNewForcedUpdateDialogV2(this, getSupportFragmentManager(), forceUpdateData,
                            this::openPostpaidUpdateUrlLater, "Remind Me Later", () -> ForceUpdatePrefs.setKeyRemindMeLater(false),
                            "postpaid");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
            if (forceUpdateData.getForce_update_prepaid().equalsIgnoreCase("1")) {
                try {
                    DialogUtils.showNewForcedUpdateDialogV2(this, getSupportFragmentManager(), forceUpdateData,
                            this::openPrepaidUpdateUrl, "", null, "prepaid");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else if (forceUpdateData.getForce_update_prepaid().equalsIgnoreCase("2")) {
                try {
                    DialogUtils.showNewForcedUpdateDialogV2(this, getSupportFragmentManager(), forceUpdateData,
                            this::openPrepaidUpdateUrlLater, "Remind Me Later", () -> ForceUpdatePrefs.setKeyRemindMeLater(false),
                            "prepaid");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }


    /**
     * All five update handlers open the same url field; they differ only in which dialog variant
     * they are attached to.
     */
    private void openUpdateUrlFromBlocker() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void openPostpaidUpdateUrl() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void openPostpaidUpdateUrlLater() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void openPrepaidUpdateUrl() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void openPrepaidUpdateUrlLater() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Recreates the progress helper if it is null. When a dialog is already visible the request is
     * dropped, so double taps send one check. The result arrives in onSuccessMaintenanceCheck or
     * onFailMaintenanceCheck.
     */
    private void checkMaintenance(String featureCode) {
        if (progressDialogHelper == null) {
            progressDialogHelper = new ProgressDialogHelper(LandingActivity.this);
        }

        if (!progressDialogHelper.isVisible()) {
            progressDialogHelper.show();
            getPresenter().checkMaintenance(featureCode);
        }
    }

    /**
     * Loads the drawer icon with or without the update dot. updateAccountListAdapter also writes
     * drawerIcon, and onResume calls this one after it.
     */
    private void onUpdateBurgerMenu(boolean showNotif) {
        try {
            Glide.with(this)
                    .load(showNotif ? R.drawable.icn_drawer_notif : R.drawable.icn_drawer)
                    .into(drawerIcon);
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    // -- BroadcastReceiver for SNS notification broadcasts
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the "data" bundle of each local "sns-notification" broadcast to
            // PushListenerService.
            PushListenerService.getMessage(intent.getBundleExtra("data"));
        }
    };

    /**
     * Overload without a view. It logs the help icon itself and, unlike the toolbar handler,
     * doesn't close the tooltip.
     */
    public void onClickHelp() {
        PostAnalyticsManager.INSTANCE.analyzeEvent(mHelpIv, getApplicationContext(), getClass().getSimpleName());

        Intent i = new Intent(LandingActivity.this, HelpAndSupportActivity.class);
        startActivity(i);
    }

    /**
     * Only stores the flag; the views change when onSimExpired triggers
     * onShowNavigationsForSimExpired.
     */
    public void setSimExpired(boolean expired) {
        this.isSimExpired = expired;
    }

    /**
     * The presenter calls back onShowNavigationsForSimExpired, which hides items and shows the
     * takeover page.
     */
    public void onSimExpired() {
        getPresenter().onShowSimExpiredNavigations();
    }

    /**
     * Reloads the current account, then loads its photo with both memory and disk cache skipped,
     * so a new photo saved at the same path is shown. With no photo path the default drawable is
     * loaded, and that drawable is also the placeholder and the error image.
     */
    private void updateDrawerHeaderAvatar() {
        account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        RequestOptions defaultRequestOptions = RequestOptions.skipMemoryCacheOf(true)
                .error(getResources().getDrawable(R.drawable.sun_add))
                .placeholder(getResources().getDrawable(R.drawable.sun_add));

        RequestBuilder<Drawable> glide = (account.getPhotoPath() != null) ?
                Glide.with(this)
                        .load(account.getPhotoPath()) :
                Glide.with(this)
                        .load(getResources().getDrawable(R.drawable.sun_add));
        glide.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(defaultRequestOptions)
                .into(civAvatar);
    }

    /**
     * Lists every stored account except the current one, while the unverified check covers all of
     * them. For example, with a current unverified postpaid account A and a prepaid account B, the
     * list shows only B but the warning icon and banner still appear.
     */
    private void updateAccountListAdapter() {

        hasUnverifiedUser = false;

        accountAdapter.clear();

        List<Account> allUsers = AccountDao.getAllUsers();

        for (Account account : allUsers) {
            if (!account.getAccountNum().equals(LoginStatePrefs.getCurrentUserId())) {
                accountAdapter.add(account);
            }
            if (!account.isSecurityVerified() && account.getAccountType().equalsIgnoreCase("POSTPAID")) {
                hasUnverifiedUser = true;
            }
        }

        // Sets the icon straight from the verification state, replacing any icon set earlier by
        // onUpdateBurgerMenu.
        drawerIcon.setImageDrawable(hasUnverifiedUser ?
                ContextCompat.getDrawable(this, R.drawable.icn_hamburger_warning) : ContextCompat.getDrawable(this, R.drawable.icn_drawer));
        verifWarningContainer.setVisibility(hasUnverifiedUser ? View.VISIBLE : View.GONE);
        accountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessVerifyAccount(VerifyAccountResponse response, Account account) {

        String type = response.getResults().getType();

        LoginStatePrefs.setAccntType(account.getAccountNum(),type);

        if (response.getResults().getType().equals("POSTPAID")) {
            progressDialogHelper.hide();

            if (shouldAskEmailAndMobile(response.getResults())) {
                gotoSecurityQuestions();
            } else {
                gotoVerifyAccount(account);
            }

        } else {
            String deviceId = AppUtils.getDeviceID(getApplicationContext());
            getPresenter().sendOtp(response.getResults().getMobileNumber(), false, true, deviceId);
        }
    }

    @Override
    public void onFailVerifyAccount(Throwable throwable) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String featureCode) {

        progressDialogHelper.hide();

        if (maintenanceData != null) {

            if (maintenanceData.getMessage() != null) {
                // FEATURE MAINTENANCE CLICK LISTENERS
                switch (featureCode) {
                    case "GET_MORE_DATA": // prepaid
                    case "VOLUME_BOOST": // postpaid
                        clickGetMoreData();
                        break;
                    case "HELP_SUPP_POSTPAID":
                    case "HELP_SUPP_PREPAID":
                        clickHelpSupport();
                        break;
                    case "MIGRATION":
                        clickMigration();
                        break;
                    case "UPGRADE":
                        clickUpgrade();
                        break;
                    default:
                        break;
                }
            }
            else{
                Intent i = new Intent(LandingActivity.this, MaintenanceActivity.class);
                i.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(maintenanceData));
                i.putExtra("MAINTENANCE_CODE", featureCode);
                i.putExtra("FEATURE_EXTRA", "YES");
                startActivity(i);

                closeDrawer();
            }
        }
    }

    /**
     * If account services is already showing, the landing page is shown first. Account services is
     * then shown again with TRIGGER_PRECHECKS in its arguments.
     */
    private void clickUpgrade() {

        Bundle bundle = new Bundle();
        bundle.putBoolean("TRIGGER_PRECHECKS", true);
        setTitle(getString(R.string.nav_account_services));
        if (currentFragment instanceof AccountServicesFragment) {
            showFragment(mLandingFragment);
        }
        showFragment(mAccountServicesFragment, bundle);
    }

    /**
     * Same sequence as clickUpgrade, but the flag passed is TRIGGER_MIGRATION.
     */
    private void clickMigration() {

        Bundle bundle = new Bundle();
        bundle.putBoolean("TRIGGER_MIGRATION", true);
        setTitle(getString(R.string.nav_account_services));
        if (currentFragment instanceof AccountServicesFragment) {
            showFragment(mLandingFragment);
        }
        showFragment(mAccountServicesFragment, bundle);
    }

    @Override
    public void onFailMaintenanceCheck(String msg) {

        progressDialogHelper.hide();

        DialogUtils.showRequestError(this, getSupportFragmentManager());
        closeDrawer();
    }

    /**
     * Does nothing unless the drawer is open. Otherwise it also clears the static flag and puts
     * the drawer back into item mode.
     */
    private void closeDrawer() {
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
            isDrawerOpen = false;
            resetDrawerState();
        }
    }

    /**
     * Builds a new HelpAndSupportFragment each time instead of reusing the one created in
     * onCreate.
     */
    private void clickHelpSupport() {
        if (!(currentFragment instanceof HelpAndSupportFragment)) {
            showFragment(new HelpAndSupportFragment());
        }
        closeDrawer();
    }

    /**
     * For a postpaid account with an AVAILABLE UNLI_DATA galaxy reward, a redeem dialog is shown
     * and the timestamp is reformatted as month name, day and year. Otherwise the volume boost
     * page opens. Prepaid accounts get the prepaid page. The drawer closes on every path.
     */
    private void clickGetMoreData() {

        if (account.getAccountType().equals("POSTPAID")) {

            AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());

            try {
                // Cached for onRedeemRewardClicked. If loading fails, the earlier value is kept.
                mDataUsageData = DataUsageDao.createDataUsageDaoInstance().getDataUsageResult(LoginStatePrefs.getCurrentUserId());
            } catch (Exception e) {
                Log.i("BBAPP", "No datausage data");
            }

            GalaxyData galaxyData = accountDetails != null ? accountDetails.getGalaxyData() : null;
            if (galaxyData != null
                    && galaxyData.getRewardStatus().equalsIgnoreCase("AVAILABLE")
                    && galaxyData.getRewardType().equalsIgnoreCase("UNLI_DATA")) {

                RewardRedeemDialog rewardRedeemDialog = RewardRedeemDialog.newInstance();

                String validUntilText = galaxyData.getValidUntil();

                long validUntil = DateUtils.getEpochTime(validUntilText, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                String sdf = "MMMM dd, yyyy";

                validUntilText = DateUtils.getDate(validUntil, sdf);

                rewardRedeemDialog.initDialog(getString(R.string.you_havent_redeemed_free_volume_boost),
                        getString(R.string.you_can_redeem_gift_until_x, validUntilText),
                        getString(R.string.proceed),
                        getString(R.string.maybe_later),
                        () -> onRedeemRewardClicked(galaxyData, rewardRedeemDialog),
                        () -> onRedeemLaterClicked(rewardRedeemDialog),
                        R.drawable.info_yellow, true);

                rewardRedeemDialog.show(getSupportFragmentManager(), null);

            } else {
                if (!(currentFragment instanceof VolumeBoostFragment)) {
                    showFragment(mPostpaidGetMoreDataFragment);
                }
            }


        } else {
            if (!(currentFragment instanceof PrepaidGetMoreDataFragment)) {
                showFragment(mPrepaidGetMoreDataFragment);
            }
        }
        closeDrawer();
    }

    /**
     * Choosing "maybe later" goes to the volume boost page, then closes the dialog.
     */
    private void onRedeemLaterClicked(RewardRedeemDialog rewardRedeemDialog) {

        if (!(currentFragment instanceof VolumeBoostFragment)) {
            showFragment(mPostpaidGetMoreDataFragment);
        }
        rewardRedeemDialog.dismiss();
    }

    /**
     * An existing volume boost leads to an info dialog instead of redeeming. Otherwise the
     * progress dialog stays up through volumeBoostGalaxy, onSuccessVolumeBoost and redeemReward
     * until a redeem callback hides it.
     */
    private void onRedeemRewardClicked(GalaxyData galaxyData, RewardRedeemDialog rewardRedeemDialog) {

        if (mDataUsageData != null
                && mDataUsageData.getVolumeBoost() != null) {
            showHasActiveVolumeSubscriptionDialog(galaxyData);
        } else {
            progressDialogHelper.show();
            getPresenter().volumeBoostGalaxy(galaxyData);
        }

        rewardRedeemDialog.dismiss();
    }

    /**
     * Reuses the reward's valid-until date, in the same format as the redeem dialog, for the
     * "still active" message.
     */
    private void showHasActiveVolumeSubscriptionDialog(GalaxyData galaxyData) {

        RewardRedeemDialog rewardRedeemDialog = RewardRedeemDialog.newInstance();

        String validUntilText = galaxyData.getValidUntil();

        long validUntil = DateUtils.getEpochTime(validUntilText, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        String sdf = "MMMM dd, yyyy";

        validUntilText = DateUtils.getDate(validUntil, sdf);

        rewardRedeemDialog.initDialog(getString(R.string.you_still_have_active_volume_boost_x, validUntilText),
                null,
                getString(R.string.dismiss),
                rewardRedeemDialog::dismiss,
                R.drawable.info_yellow, true);

        rewardRedeemDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Sends the modem OTP through the landing fragment's presenter, and only when that page is
     * current; on any other page only the flags are cleared.
     */
    private void sendModemVerificationOtp() {

        isDeepLinkDialogOpen = false;

        if (currentFragment instanceof LandingFragment) {
            String deviceId = AppUtils.getDeviceID(LandingActivity.this.getApplicationContext());
            ((LandingFragment) currentFragment).getPresenter().sendOtp(LoginStatePrefs.getCurrentUserId(), false, false, deviceId);
        }

        if (isVoucherVerification) closeDrawer();
        isVoucherVerification = false;
    }

    @Override
    public void onSuccessVolumeBoost(VolumeBoostData data) {
        getPresenter().redeemReward(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onFailVolumeBoost(Throwable t) {
        progressDialogHelper.hide();

        if (ResponseUtil.isNetworkError(t)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());

        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessRedeem(RedeemResponse redeemResponse) {
        progressDialogHelper.hide();

        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        GalaxyData galaxyData = accountDetailsData.getGalaxyData();
        String duration = galaxyData.getValidity() + " " + galaxyData.getValidityUom();

        if (galaxyData.getRewardType().equals("UNLI_DATA")) {
            String value = galaxyData.getValue() + galaxyData.getValueUom();
            Intent i = new Intent(this, SuccessRedeemRewardActivity.class);

            i.putExtra("extra_description", getString(R.string.success_message_volume_boost, value, duration));
            i.putExtra("extra_sub_content", getString(R.string.success_note_volume_boost));

            startActivity(i);
        }
    }

    @Override
    public void onFailRedeem(Throwable t) {
        progressDialogHelper.hide();

        if (ResponseUtil.isNetworkError(t)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());

        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessOtp(SendOtpResponse sendOTPResponse) {

        progressDialogHelper.hide();
        Intent intent = new Intent(this, VerifyOtpActivity.class);
        intent.putExtra("exhaust_redirect", "landing");
        intent.putExtra("extra_acct", LoginStatePrefs.getCurrentUserId());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

    }

    @Override
    public void onFailOtp() {
        progressDialogHelper.hide();
    }

    /**
     * Uses the account number from the given details, or falls back to fromUpdateAccount. The
     * dialog appears only when fromUpdateAccount is non-empty, the verification notice hasn't been
     * shown, and the app-updated notice has. Clearing fromUpdateAccount afterwards makes later
     * calls do nothing.
     */
    public void displayAccountVerified(AccountDetailsData accountDetailsData) {
        String accntNum = null;
        boolean isPostpaidUsers = true;
        boolean isFromDialog = false;

        if (accountDetailsData != null) {
            isFromDialog = true;
            accntNum = accountDetailsData.getAccountNumber();
        } else {
            accntNum = fromUpdateAccount;
        }

        if (fromUpdateAccount != null && !fromUpdateAccount.isEmpty()) {
            if (!SettingsPrefs.isAccntVerifShown() && SettingsPrefs.isAppUpdatedShown()) {

                // Postpaid users are counted with getAllPostpaidUsers(false), and the result
                // decides whether the dialog's action opens the account list.
                if (!AccountDao.getAllPostpaidUsers(false).isEmpty()) {
                    isPostpaidUsers = true;
                } else {
                    AccountDao.getAllPostpaidUsers().size();
                    isPostpaidUsers = false;
                }

                boolean finalIsPostpaidUsers = isPostpaidUsers;
                DialogUtils.showShowAccountVerified(this, getSupportFragmentManager(),
                        () -> openAccountListForVerification(finalIsPostpaidUsers),
                        () -> SettingsPrefs.saveAccntVerifShown(true),
                        accntNum, isPostpaidUsers, isFromDialog);

                fromUpdateAccount = "";
            }
        }
    }

    /**
     * Opens the account list in verification mode only when postpaid users exist; otherwise the
     * action does nothing.
     */
    private void openAccountListForVerification(boolean isPostpaidUsers) {
        if (isPostpaidUsers) {
            Intent intent = new Intent(this, AccountListActivity.class);
            intent.putExtra("from_verif_dialog", true);
            startActivity(intent);
        } else {
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("BBAPP", "Landing Activity onResume");
        isInForeground = true;

        //Update drawer header avatar
        updateDrawerHeaderAvatar();
        onUpdateDrawerHeaderText();

        updateDrawerItems();

        // --Register receiver for SNS notifications
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(notificationReceiver, new IntentFilter("sns-notification"));

        updateAccountListAdapter();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ph.com.talribex.globeathome.TECHTRACKERUPDATE");
        // Receives the tech-tracker update broadcast; each one reloads landing user details.
        registerReceiver(techStatusUpdateReceiver, filter);

        // Reopens the drawer when the static flag says it was open before this screen went to the
        // background.
        if (isDrawerOpen) {
            mDrawer.openDrawer(GravityCompat.START);
        }

        // Below API 26 the launcher badge is cleared by hand through ShortcutBadger, and only when
        // the stored count is not zero.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            if (BBAppMessagingService.getBadgeCount() != 0) {
                BBAppMessagingService.setBadgeCount(0);

                ShortcutBadger.applyCount(this, 0);
            }
        }

        // refresh the update indicator
        onUpdateBurgerMenu(ForceUpdatePrefs.getNotifyViaBurgerMenu());
        navUpdateApp.setVisibility(ForceUpdatePrefs.getNotifyViaBurgerMenu() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();

        progressDialogHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        isInForeground = false;
        if (techStatusUpdateReceiver != null) {
            try {
                unregisterReceiver(techStatusUpdateReceiver);
            } catch (IllegalArgumentException e) {
                // --NO-OP
            }
        }

        //-Unregister SNS receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onShowNavigationsForSimExpired() {
        navAccountDetails.setVisibility(View.GONE);
        navMoreData.setVisibility(View.GONE);
        tvMyRewards.setVisibility(View.GONE);
        mRefreshIV.setVisibility(View.GONE);
        mHelpIv.setVisibility(View.GONE);

        try {
            tvHelpAndSupportNewBadge.setVisibility(
                    navHelpAndSupport.getVisibility() == View.VISIBLE && BBAppFeatureManager.INSTANCE.isEmailComplaintOn() && EmailComplaintSharedPrefs.Companion.create().isHelpAndSupportNewBadgeVisible()
                            ? View.VISIBLE : View.GONE
            );
        } catch (Exception e) {
            // not used
        }


        this.showFragment(simExpiredTakeOverFragment);

    }

    @Override
    public void onShowOnlyAccountDetailsOption() {
        navAccountDetails.setVisibility(View.VISIBLE);
        navMoreData.setVisibility(View.GONE);
        navHelpAndSupport.setVisibility(View.GONE);
        tvHelpAndSupportNewBadge.setVisibility(View.GONE);
        tvMyRewards.setVisibility(View.GONE);
        tvWelcomeTour.setVisibility(View.GONE);
        txtNavAccountServices.setVisibility(View.GONE);
    }

    /**
     * The tour is hidden when stored details exist and the account isn't DIY, when the tour is
     * done, or when the cached account is prepaid. For example a postpaid account with no stored
     * details and the tour not done sees it.
     */
    private void renderWelcomeTour() {

        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());

        if ((accountDetailsData != null && !accountDetailsData.isDiy())
                || UserPrefs.isWelcomeTourDone(LoginStatePrefs.getCurrentUserId())
                || (account.getAccountType().equals("PREPAID"))) {

            tvWelcomeTour.setVisibility(View.GONE);
        } else {
            tvWelcomeTour.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShowAllNavigationOptions() {
        navAccountDetails.setVisibility(View.VISIBLE);
        navMoreData.setVisibility(View.VISIBLE);
        navHelpAndSupport.setVisibility(View.VISIBLE);
        tvMyRewards.setVisibility(View.VISIBLE);

        try {
            tvHelpAndSupportNewBadge.setVisibility(
                    BBAppFeatureManager.INSTANCE.isEmailComplaintOn() && EmailComplaintSharedPrefs.Companion.create().isHelpAndSupportNewBadgeVisible()
                            ? View.VISIBLE : View.GONE
            );
        } catch (Exception e) {
            // not used
        }

        renderWelcomeTour();
        updateDrawerItems();
        closeTooltip();
    }

    /**
     * Account services is always hidden for 5G accounts, whatever value is passed.
     */
    public void setAccountServicesVisibility(boolean visibility) {

        txtNavAccountServices.setVisibility(visibility && !AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the cached account. For prepaid, both header lines show the formatted mobile number
     * from the user ID. For postpaid, the top line is the formatted account number (from details
     * when present, else the user ID) and the bottom line is the same number unformatted.
     */
    public void onUpdateDrawerHeaderText() {

        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());

        String accountNumber = LoginStatePrefs.getCurrentUserId();

        if (accountDetails != null && !ValidationUtils.isEmpty(accountDetails.getAccountNumber())) {
            accountNumber = accountDetails.getAccountNumber();
        }

        AccountDetailsHelper aDtls = AccountDetailsHelper.createInstance(this, LoginStatePrefs.getCurrentUserId());
        String userDisplayName = aDtls.getDisplayName();

        String name;
        String acctNumTop;
        String acctNumBottom;

        name = userDisplayName;
        acctNumTop = account.getAccountType().equals("PREPAID") ?
                TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId())
                : TextUtils.getFormattedAcctNumber(accountNumber);
        acctNumBottom = account.getAccountType().equals("PREPAID") ?
                TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId())
                : accountNumber;

        refreshDrawerInfo(name, acctNumTop, acctNumBottom);
    }

    /**
     * Inner class so it can reach mLandingFragment. Any broadcast with a non-null
     * "extra_techupdate" value triggers a forced reload of user details.
     */
    public class TechStatusUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            Object techStatus = extras.get("extra_techupdate");

            if (techStatus != null) {
                mLandingFragment.loadUserDetails(true);
            }
        }
    }

}
