/*
 * Builds the account dashboard from records cached on the device for the current user id, then
 * adds remote data through presenter callbacks. onCreate reads the account, usage, balance, promo
 * and payment snapshots and picks one data-usage card (prepaid, unlimited, unlimited with
 * threshold, zero threshold, non-unlimited, or an error or no-metering card) for a shared
 * container. onResume reloads the content, device and group-data sections. Pay and get-more-data
 * clicks first run a maintenance check and act only in its callback. Two static flags carry
 * requests across instances, and most request paths share one progress dialog helper.
 */
package ph.com.talribex.globeathome.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.fragment.app.FragmentTransaction;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.base.BbAllInOneApplication;
import ph.com.talribex.globeathome.bill.ViewBillActivity;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.compool.ComPoolManager;
import ph.com.talribex.globeathome.compool.CompoolDao;
import ph.com.talribex.globeathome.compool.GroupDataActivity;
import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.compool.model.CompoolLeaveData;
import ph.com.talribex.globeathome.custom.view.AmountDueView;
import ph.com.talribex.globeathome.custom.view.CompoolGroupDataDashboardView;
import ph.com.talribex.globeathome.custom.view.DashboardCardIncentivisationView;
import ph.com.talribex.globeathome.custom.view.DataUsageNoMeteringView;
import ph.com.talribex.globeathome.custom.view.DataUsageNonUnliView;
import ph.com.talribex.globeathome.custom.view.DataUsageUnliView;
import ph.com.talribex.globeathome.custom.view.DataUsageUnliWThresholdView;
import ph.com.talribex.globeathome.custom.view.DataUsageZeroThresholdView;
import ph.com.talribex.globeathome.custom.view.FailedLoadView;
import ph.com.talribex.globeathome.custom.view.PlanView;
import ph.com.talribex.globeathome.custom.view.PremiumSubscriptionsItem;
import ph.com.talribex.globeathome.custom.view.PremiumSubscriptionsView;
import ph.com.talribex.globeathome.custom.view.PrepaidLoadView;
import ph.com.talribex.globeathome.custom.view.UpgradeBannerView;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RewardRedeemDialog;
import ph.com.talribex.globeathome.custom.view.listener.AmountDueClickListener;
import ph.com.talribex.globeathome.custom.view.listener.CompoolDashboardClickListener;
import ph.com.talribex.globeathome.custom.view.listener.DataUsageNonUnliClickListener;
import ph.com.talribex.globeathome.custom.view.listener.LearnMoreClickListener;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.BalanceDao;
import ph.com.talribex.globeathome.dao.ContentDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.GalaxyData;
import ph.com.talribex.globeathome.dashboard.content.ContentFragment;
import ph.com.talribex.globeathome.dashboard.upsell.PostpaidDeviceFragment;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.galaxy.SuccessRedeemRewardActivity;
import ph.com.talribex.globeathome.helpandsupport.HelpAndSupportActivity;
import ph.com.talribex.globeathome.helper.CheckInternetConnectionHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AssetData;
import ph.com.talribex.globeathome.http.model.AssetImages;
import ph.com.talribex.globeathome.http.model.AssetsResponse;
import ph.com.talribex.globeathome.http.model.BalanceData;
import ph.com.talribex.globeathome.http.model.Content;
import ph.com.talribex.globeathome.http.model.ContentResponse;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.model.PurchasedDeviceResponse;
import ph.com.talribex.globeathome.http.model.RedeemResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.http.model.compool.MemberLeaveRequest;
import ph.com.talribex.globeathome.http.model.rewards.RewardsPromoResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.ViewDetailsActivity;
import ph.com.talribex.globeathome.landing.fragment.VolumeBoostModel;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.prefs.AssetSharedPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UpgradePlanBannerSharedPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.upgradeplanbanner.DismissableUpgradePlanBannerImpl;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Mosby builds the presenter through createPresenter and returns it from getPresenter(). The
 * activity is also the click listener for the usage, amount-due, learn-more and group-data cards
 * it creates or binds.
 */
public class DashboardActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<DashboardView, DashboardPresenter>
        implements DashboardView, DataUsageNonUnliClickListener, AmountDueClickListener, LearnMoreClickListener,
        CompoolDashboardClickListener {

    /**
     * Intent extra that holds a view id as an int. The default 0 means no focus scroll after
     * onCreate.
     */
    public static final String EXTRA_FOCUS_VIEW_ID = "focus_view_id";

    @BindView(R.id.banner_upgrade_plan)
    public UpgradeBannerView bannerUpgradePlan;

    @BindView(R.id.iv_help)
    public ImageView mHelpIv;

    @BindView(R.id.data_usage_group)
    public LinearLayout mDataUsageGroup;

    @BindView(R.id.sv_dashboard)
    public ScrollView svDashboard;

    @BindView(R.id.sptxt_data_usage_timestamp)
    public TextView sptxtTimeStamp;

    @BindView(R.id.sptxt_data_usage_note)
    public TextView sptxtDataUsageNote;

    @BindView(R.id.dashboard_plan_view)
    public PlanView mPlanView;

    @BindView(R.id.dashboard_amount_due_view)
    public AmountDueView mAmountDueView;

    @BindView(R.id.dashboard_group_data_view)
    public CompoolGroupDataDashboardView mCompoolDataDashboardView;
    /**
     * The five usage views are not bound. They are built in code and added to mDataUsageGroup by
     * the display methods, and each one stays null unless its branch runs.
     */
    public DataUsageNonUnliView mDataUsageNonUnliView;
    public DataUsageUnliView mDataUsageUnliView;
    public DataUsageUnliWThresholdView mDataUsageUnliwThresholdView;
    public DataUsageZeroThresholdView mDataUsageZeroThresholdView;
    public DataUsageNoMeteringView mDataUsageNoMeteringView;
    @BindView(R.id.dashboard_card_rewards)
    public DashboardCardIncentivisationView mDashboardIncentivisationView;
    @BindView(R.id.dashboard_prepaid_load_view)
    public PrepaidLoadView mPrepaidLoadView;
    @BindView(R.id.dashboard_subscriptions_view)
    public PremiumSubscriptionsView mPremiumSubscriptionsView;
    @BindView(R.id.fl_postpaid_contents)
    public FrameLayout flPostpaidContents;
    @BindView(R.id.fl_device_contents)
    public FrameLayout flDeviceContents;
    /**
     * mAccountDetailsData through mPaymentDetailsData are read once in onCreate and are not
     * reloaded later in this activity. Any of them can be null.
     */
    private AccountDetailsData mAccountDetailsData;
    private PromoDetailData mPromoDetailData;
    private DataUsageResult mDataUsageData;
    private BalanceData mBalance;
    private PaymentDetailsData mPaymentDetailsData;
    /**
     * Read in its own try block in onCreate, so a failed lookup leaves it null. onClaimReward and
     * onSuccessRedeem both depend on it.
     */
    private GalaxyData mGalaxyData;
    private ProgressDialogHelper progressDialogHelper;
    /**
     * Reward amount text for the redeem success message. For example, value 5 with unit "GB" gives
     * "5GB", while unit "MB" gives "5 MB".
     */
    private String mFormattedValue;
    private DismissableUpgradePlanBannerImpl dismissableUpgradePlanBannerImpl;
    /**
     * Loaded through getAccountDetailsFromAccntNum, apart from mAccountDetailsData. It drives only
     * the upgrade banner and the rewards card.
     */
    private AccountDetailsData accountDetails;
    private UpgradePlanBannerSharedPrefs sharedPreferences;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private CheckInternetConnectionHelper checkInternetConnectionHelper;
    /**
     * Static, so it is shared by every instance. Other code sets it through
     * setShouldRefreshPostpaidContents, onCreate reads it, and refreshPostpaidContents clears it.
     */
    private static boolean shouldRefreshPostpaidContents;
    private int mFocusViewId;
    /**
     * groupId and parentNumber are set only by displayCompoolData when the user is a group member.
     * They are read by the leave-pool dialog and the leave request.
     */
    private String groupId;
    private String parentNumber;
    private String expiry;
    /**
     * Static and read through synchronized accessors. It is consumed in onDestroy.
     */
    private static boolean isStartedFromDeepLink;

    @Override
    public void onBackPressed() {
        // Logs the event and then opens the landing screen with a cleared task.
        // super.onBackPressed() is never called, so the default finish-on-back is replaced.
        PostAnalyticsManager.INSTANCE.analyzeEvent(
                findViewById(R.id.flPostpaidContents), getApplicationContext(),
                this.getClass().getSimpleName());
        gotoLandingPage();
    }

    @OnClick(R.id.back_btn)
    public void onClickBack() {
        // Sends the header back button through onBackPressed, so both back paths log and navigate
        // the same way.
        onBackPressed();
    }

    @OnClick(R.id.iv_help)
    public void onClickHelp(View arg0) {

        // The clicked view is passed to analytics before the help screen opens.
        PostAnalyticsManager.INSTANCE.analyzeEvent(
                arg0, getApplicationContext(),
                this.getClass().getSimpleName());
        Intent startIntent = new Intent(DashboardActivity.this, HelpAndSupportActivity.class);
        startActivity(startIntent);
    }

    @Override
    public void onClickViewDetails() {
        // CLEAR_TOP lets an instance of the details screen already in the task be brought forward,
        // with the activities above it removed, instead of stacking a second copy.
        Intent intent = new Intent(DashboardActivity.this, ViewDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onclickLearnMore() {
        // Opens the policy page in an external app through ACTION_VIEW, not in the in-app browser
        // that onClickInfo uses.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.isp.example/help/broadband/fair-use-policy"));
        startActivity(browse);
    }

    @Override
    public void onClickViewBill(View v) {
        PostAnalyticsManager.INSTANCE.analyzeEvent(
                v, this,
                this.getClass().getSimpleName());
        // Reads the payment record again at click time instead of using mPaymentDetailsData. A
        // missing record or an empty bill URL puts a null "extra_billurl" extra.
        PaymentDetailsData paymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance()
                .getPaymentDetails(LoginStatePrefs.getCurrentUserId());
        String billUrl = paymentDetailsData != null &&
                !ValidationUtils.isEmpty(paymentDetailsData.getBillUrl()) ?
                paymentDetailsData.getBillUrl() : null;
        Intent intent = new Intent(this, ViewBillActivity.class);
        intent.putExtra("extra_billurl", billUrl);
        // NEW_TASK is added even though the start comes from an activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onClickPayNow() {
        // Only logs and starts the maintenance check. The payment itself starts in clickPayNow,
        // and only when onSuccessMaintenanceCheck receives code "PAYBILL" with a non-null message.
        PostAnalyticsManager.INSTANCE.saveBtnClick(AnalyticsDictionary.PAYBILL_PAY_NOW_DASHBOARD, this);
        checkMaintenance("PAYBILL");
    }

    private void clickPayNow(){
        // Runs only after a maintenance check passes. With no connection it shows the
        // network-error dialog and does not pay.
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            PaymentDetailsData.Utils.payNow(this);
        } else {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        ButterKnife.bind(this);

        // An intent without the extra gives 0, which skips focusToView at the end of onCreate.
        mFocusViewId = getIntent().getIntExtra(EXTRA_FOCUS_VIEW_ID, 0);

        // Status bar color calls need API 21 or higher, so older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.main_solid));
        }
        // Created before any presenter call, because every request path below shows or hides this
        // helper.
        progressDialogHelper = new ProgressDialogHelper(this);
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        try {
            // The lookup and the chained getGalaxyData call share one try. Any exception is logged
            // and leaves mGalaxyData null, which later turns off reward claiming.
            mGalaxyData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(
                    LoginStatePrefs.getCurrentUserId()).getGalaxyData();
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        // "GB" is compared without regard to case. Every other unit gets a space before it.
        if (mGalaxyData != null) {
            if (mGalaxyData.getValueUom().equalsIgnoreCase("GB")) {
                mFormattedValue = mGalaxyData.getValue() + mGalaxyData.getValueUom();
            } else {
                mFormattedValue = mGalaxyData.getValue() + " " + mGalaxyData.getValueUom();
            }
        }

        // A null snapshot shows up as an exception in the try blocks below, which then show the
        // error views instead of crashing onCreate.
        mAccountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().
                getAccountDetails(LoginStatePrefs.getCurrentUserId());
        mDataUsageData = DataUsageDao.createDataUsageDaoInstance().
                getDataUsageResult(LoginStatePrefs.getCurrentUserId());
        mBalance = BalanceDao.createBalanceDaoInstance().getBalance(LoginStatePrefs.getCurrentUserId());
        mPromoDetailData = PromoDetailsDao.createPromoDetailsDaoInstance().
                getPromoDetails(LoginStatePrefs.getCurrentUserId());
        mPaymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance().
                getPaymentDetails(LoginStatePrefs.getCurrentUserId());

        mHelpIv.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.icn_help_connectivity));

        try {
            // Decision order: a PREPAID account gets the prepaid card. A postpaid account with no
            // promo gets the unlimited card. With a promo, a main-plan quota in "TB" of at least
            // 20 after rounding, or plan type "TRUE UNLI" in any case, gets the unlimited card,
            // and everything else gets the non-unlimited card. For example, 25 TB is unlimited,
            // and 500 GB on a plain plan is non-unlimited.
            if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId())
                    .getAccountType().equals("PREPAID")) {
                displayPrepaidData();
            } else {
                if (mPromoDetailData == null) {
                    displayUnliData();
                } else {
                    // A null usage snapshot or main plan throws here, and the catch below replaces
                    // the card with the error view.
                    BigDecimal quota = mDataUsageData.getMainPlan().getQuota();
                    // The quota is rounded half even to a whole number before the 20 TB test. For
                    // example, 19.5 becomes 20 and counts as unlimited, while 20.5 becomes 20 and
                    // 18.5 becomes 18.
                    quota = quota.setScale(0, BigDecimal.ROUND_HALF_EVEN);

                    // The unit must be exactly "TB", so a 20000 "GB" quota never takes this
                    // branch.
                    if (mDataUsageData.getMainPlan().getQuotaUOM().equals("TB") &&
                            (quota.intValue() >= 20 || quota.doubleValue() >= 20)) {
                        displayUnliData();
                    } else if (mPromoDetailData.getPlanType().equalsIgnoreCase("TRUE UNLI")) {
                        displayUnliData();
                    } else {
                        displayNonUnliData();
                    }
                }
            }
            // The timestamp comes from the usage response date, or from the current time in
            // milliseconds when there is no usage snapshot.
            sptxtTimeStamp.setText(getString(R.string.as_of_today_x,
                    mDataUsageData != null ? DateUtils.getRetrievedTime(mDataUsageData.getResponseDate()) : System.currentTimeMillis()));

            sptxtDataUsageNote.setText(getText(R.string.your_data_usage_note));
            // The usage note is made visible only for prepaid accounts. Other accounts keep the
            // layout's default visibility.
            if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId())
                    .getAccountType().equals("PREPAID")) {
                sptxtDataUsageNote.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // displayDataUsageError clears the container first, so a card added before the
            // exception is removed before the fallback card goes in.
            Log.e("BBAPP", e.toString());
            displayDataUsageError();
        }

        try {
            // A null promo throws here and the plan card shows its error state. Otherwise it shows
            // the short description, or a fixed label when that is null.
            if (mPromoDetailData.getShortDescription() != null) {
                mPlanView.updateView(mPromoDetailData.getShortDescription());
            } else {
                mPlanView.updateView("Acme Broadband");
            }
        } catch (Exception e) {
            mPlanView.showError();
        }

        try {
            // If any of these three calls throws, the amount-due card falls back to its error
            // state.
            mAmountDueView.setOnClickListener(this);
            mAmountDueView.updateView(mPaymentDetailsData);
            mAmountDueView.updateBillDetails();
        } catch (Exception e) {
            mAmountDueView.showError();
        }

        // Set before onResume loads group data, so the card's buttons reach
        // onClickOwnerViewDetails and onClickLeaveCompool.
        mCompoolDataDashboardView.setOnClickListener(this);

        // Must be assigned before the next three calls: both the banner and the rewards card read
        // accountDetails.
        this.accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetailsFromAccntNum(LoginStatePrefs.getCurrentUserId());

        // The banner, subscriptions and rewards setups do not depend on each other. Only the
        // subscriptions call starts a request.
        showUpgradePlanBannerAndSetups();
        showPrepaidPremiumSubscriptions();
        showRewards();

        // A refresh asked for before this instance was created is served here.
        // refreshPostpaidContents clears the flag, so it runs once.
        if (shouldRefreshPostpaidContents) {
            refreshPostpaidContents();
        }

        // Resets the scroll first, so the optional focus scroll always starts from the top.
        svDashboard.smoothScrollTo(0, 0);
        if (mFocusViewId != 0) {
           focusToView(mFocusViewId);
        }
    }

    /**
     * When a view with the given id exists in this layout, schedules a smooth scroll to the top of
     * the postpaid contents frame 200 ms later on the main thread. An unknown id does nothing.
     */
    private void focusToView(int viewId) {
        final View targetView = findViewById(viewId);
        if (targetView != null) {
            new Handler().postDelayed(() -> {
                scrollToPostpaidContents();
            }, 200);
        }
    }

    private void scrollToPostpaidContents() {
        svDashboard.smoothScrollTo(0, flPostpaidContents.getTop());
    }

    private void showUpgradePlanBannerAndSetups() {
        // With no account details there is no banner, and sharedPreferences stays unset.
        if (accountDetails == null) return;
        // Dismissal state is keyed by account number, so each account on the device has its own
        // banner state.
        this.sharedPreferences = new UpgradePlanBannerSharedPrefs(
                BbAllInOneApplication.getSharedPrefs(), accountDetails.getAccountNumber());

        // The eligibility check reads both accountDetails and sharedPreferences, so it is called
        // only after both are set above.
        if (isUserIsEligibleAndHasNotYetDismissedBanner()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            dismissableUpgradePlanBannerImpl =
                    DismissableUpgradePlanBannerImpl.newInstance(this, this.bannerUpgradePlan,
                            this.sharedPreferences, accountDetails.getEligibilityType(),
                            fragmentTransaction);

            dismissableUpgradePlanBannerImpl.showUpgradePlanBanner();
        }
    }

    private void showPrepaidPremiumSubscriptions() {
        // Only prepaid accounts request subscriptions. The items come back through
        // onUpdatePremiumSubscriptionsView.
        if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
            getPresenter().getSubscriptions(LoginStatePrefs.getCurrentUserId());
        }
    }

    /**
     * No account details leaves the card as the layout has it, and no reward data hides it. Status
     * "AVAILABLE" in any case shows the redeem form, and exactly "REDEEMED" shows the redeemed
     * form. Other statuses leave the card visible with its default content.
     */
    private void showRewards() {
        if (accountDetails != null) {
            GalaxyData galaxyData = accountDetails.getGalaxyData();

            if (galaxyData != null) {
                mDashboardIncentivisationView.setVisibility(View.VISIBLE);

                if (galaxyData.getRewardStatus().equalsIgnoreCase("AVAILABLE")) {
                    mDashboardIncentivisationView.setVisibility(View.VISIBLE);
                    String rewardsTitle = "";
                    String redeemText = "";
                    String rewardName = "";

                    // An unknown reward type leaves all three strings empty, and the redeem button
                    // still gets a listener with an empty reward name.
                    if (galaxyData.getRewardType().equalsIgnoreCase("UNLI_DATA")) {
                        redeemText = getString(R.string.redeem_now);
                        rewardsTitle = "Free Unli Data";
                        rewardName = "Unli Data";
                    } else if (galaxyData.getRewardType().equalsIgnoreCase("SPEED_BOOST")) {
                        rewardsTitle = "Free Speed Boost";
                        redeemText = getString(R.string.redeem_now);
                        rewardName = "Speed Boost";
                    }

                    // The listener gets the display name, such as "Unli Data", not the type code,
                    // because the name goes into the dialog title.
                    mDashboardIncentivisationView.setOnRedeem(onPlanUpgradeAndSpeedListener(rewardName));
                    mDashboardIncentivisationView.setRewardsTitle(rewardsTitle);
                    mDashboardIncentivisationView.setRedeemText(redeemText);

                    // The valid-until text is read in UTC-style ISO form and shown as a long
                    // month, day and year. Unlike the redeemed branch, this parse has no try
                    // block.
                    long validUntilEpochTime = DateUtils.getEpochTime(galaxyData.getValidUntil(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    String date = DateUtils.getDate(validUntilEpochTime, "MMMM dd, yyyy");

                    mDashboardIncentivisationView.setRedeemUntil(date);

                } else if (galaxyData.getRewardStatus().equals("REDEEMED")) {
                    String rewardTitle = "";
                    if (galaxyData.getRewardType().equalsIgnoreCase("UNLI_DATA")) {
                        rewardTitle = "Free Unli Data";
                    } else if (galaxyData.getRewardType().equalsIgnoreCase("SPEED_BOOST")) {
                        rewardTitle = "Free Speed Boost";
                    }
                    // Stays null when parsing fails, and setValidity then receives null.
                    String expiryDate = null;
                    try {
                        String redeemedAt = galaxyData.getRedemptionDate();
                        Calendar calendar = Calendar.getInstance();
                        // Expiry is the redemption time plus the validity in days. For example, a
                        // validity of "7" moves the redemption day forward by seven days.
                        long redeemedAtInMs = DateUtils.getEpochTime(redeemedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        calendar.setTimeInMillis(redeemedAtInMs);
                        // A non-numeric validity throws NumberFormatException, which the catch
                        // below logs.
                        int validity = Integer.parseInt(galaxyData.getValidity());
                        calendar.add(Calendar.DAY_OF_YEAR, validity);

                        expiryDate = DateUtils.getDate(calendar.getTimeInMillis(), "MMMM dd, yyyy");
                    } catch (Exception e) {
                        Log.e("BBAPP", "Cannot parse redeemed at");
                    }

                    mDashboardIncentivisationView.setValidity(expiryDate);
                    mDashboardIncentivisationView.setStatusAsRequested();
                    mDashboardIncentivisationView.setRewardsTitle(rewardTitle);
                }
            }
            else {
                mDashboardIncentivisationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a fresh listener that captures the reward name. Each tap builds and shows a new
     * confirm dialog.
     */
    private View.OnClickListener onPlanUpgradeAndSpeedListener(String rewardType) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = getString(R.string.redeem_x, rewardType);
                String message = getString(R.string.are_you_sure_you_want_to_redeem);
                String pos = getString(R.string.proceed);
                String neg = getString(R.string.cancel);
                RewardRedeemDialog customDialog = RewardRedeemDialog.newInstance();
                customDialog.initDialog(title, message, pos, neg,
                        () -> {
                            onClaimReward();
                            customDialog.dismiss();
                        },
                        customDialog::dismiss,
                        0);
                customDialog.show(getSupportFragmentManager(), null);
            }
        };
    }

    private void onClaimReward() {
        // Stops the claim when mGalaxyData is null, because onSuccessRedeem reads its reward type
        // and validity.
        if (mGalaxyData == null) return;

        triggerRewardApi();
    }

    private void triggerRewardApi() {
        // The dialog shown here is hidden by onSuccessRedeem or onFailRedeem.
        progressDialogHelper.show();
        getPresenter().redeemReward(LoginStatePrefs.getCurrentUserId());
    }

    private boolean isUserIsEligibleAndHasNotYetDismissedBanner() {
        // The banner shows only when the account is eligible and the banner has not been dismissed
        // for that account.
        return accountDetails.isEligibleForPlanUpdate() && sharedPreferences.hasUserNotYetDismissedBanner();
    }

    /**
     * Reached only from onSuccessMaintenanceCheck, after the feature passed the maintenance check.
     */
    private void clickGetMoreData() {
        Intent intent = new Intent(this, GetMoreDataActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onClickGetMoreData() {
        try {
            // Postpaid accounts are checked under "VOLUME_BOOST" and all others under
            // "GET_MORE_DATA". Both codes end in clickGetMoreData. An exception, such as a missing
            // account type, is swallowed, and the tap does nothing.
            if ( LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("POSTPAID") ){
                checkMaintenance("VOLUME_BOOST");
            }
            else {
                checkMaintenance("GET_MORE_DATA");
            }
        }
        catch (Exception e){}
    }

    private void checkMaintenance(String code) {
        // The helper is created again if needed, so a maintenance check can run whatever the
        // earlier setup did.
        if (progressDialogHelper == null) {
            progressDialogHelper = new ProgressDialogHelper(this);
        }
        // While the dialog is showing, a second tap is dropped, so only one maintenance check is
        // pending at a time. The dialog is hidden in onSuccessMaintenanceCheck or
        // onFailMaintenanceCheck.
        if (!progressDialogHelper.isVisible()) {
            progressDialogHelper.show();

            getPresenter().checkMaintenance(code);

        }
    }

    @Override
    public void onClickViewGetMoreData() {
        // Uses the same code routing as onClickGetMoreData, so both card buttons lead to the same
        // screen.
        try {
            if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("POSTPAID")) {
                checkMaintenance("VOLUME_BOOST");
            } else {
                checkMaintenance("GET_MORE_DATA");
            }
        }
        catch (Exception e){}
    }

    @Override
    public void onClickInfo() {
        // The in-app browser reads the title, URL and button style from these extras.
        Intent intent = new Intent(this, InAppBrowserActivity.class);
        intent.putExtra("key_title", "Learn More");
        intent.putExtra("key_url", "https://homeapp.isp.example/#/faqs/Surf4All");
        intent.putExtra("key_button", "arrow");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is static, so it outlives this instance. It is cleared after the home deep link
        // is shown, so the link fires only once. A rotation keeps the user here, so it keeps the
        // flag for the new instance.
        if(!isChangingConfigurations() && DashboardActivity.isIsStartedFromDeepLink()) {
            // Asks the deep link helper to open the home page link, as the comment above explains.
            DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.HOMEPAGE.getValue());
            DashboardActivity.setIsStartedFromDeepLink(false);
        }
    }

    private void displayUnliData() {
        // Shows the threshold card when usage and quota are both above zero and nothing remains.
        // For example, usage 150, quota 150 and remaining 0 give the threshold card, while usage 0
        // gives the plain unlimited card.
        if ((mDataUsageData.getTotal().getDataUsage()).compareTo(new BigDecimal(0)) > 0 &&
                (mDataUsageData.getTotal().getQuota()).compareTo(new BigDecimal(0)) > 0 &&
                (mDataUsageData.getTotal().getRemaining() <= 0)) {
            mDataUsageUnliwThresholdView = new DataUsageUnliWThresholdView(this);
            mDataUsageUnliwThresholdView.setLearnmoreClickListener(this);
            mDataUsageGroup.addView(mDataUsageUnliwThresholdView);
        } else {
            displayDataUsageUnliView();
        }
    }

    private void displayDataUsageUnliView() {
        // The banner URL stays empty and the image list stays empty unless a cached asset matches
        // below.
        String image_url = "";

        Date dt = new Date();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        AssetsResponse assetsResponse = new AssetSharedPrefs(this).get();
        List<AssetImages> imageList = new ArrayList<>();

        if(assetsResponse != null) {
            // Takes the first asset that is ACTIVE in any case, not deleted, and whose start and
            // end bound the current time, both ends included. An asset that fails to parse is
            // logged and skipped.
            for (AssetData assetData : assetsResponse.getResults()) {
                if (assetData != null) {
                    try {
                        // The current time goes through the same formatter as the asset dates.
                        // 'Z' is quoted and matched as a literal character, and all three values
                        // are read in UTC.
                        Date currentDate = sd.parse(sd.format(dt));
                        if (assetData.getStatus().equalsIgnoreCase("ACTIVE") &&
                                !assetData.isDeleted() &&
                                !ValidationUtils.isEmpty(assetData.getStartDate()) &&
                                !ValidationUtils.isEmpty(assetData.getEndDate()) &&
                                sd.parse(assetData.getStartDate()).getTime() <= currentDate.getTime() &&
                                sd.parse(assetData.getEndDate()).getTime() >= currentDate.getTime()) {
                            // Adds a trailing slash when it is missing, so "a/b" becomes "a/b/"
                            // and "a/b/" is kept as is.
                            image_url = !assetData.getBaseUrl().endsWith("/")
                                    ? assetData.getBaseUrl() + "/" : assetData.getBaseUrl();
                            imageList = assetData.getAssetImageList();
                            break;
                        }
                    } catch (Exception e) {
                        Log.e("BBAPP", e.toString());
                    }
                }
            }
        }

        // Built from the onCreate snapshots, and given the chosen banner before it is added to the
        // container.
        mDataUsageUnliView = new DataUsageUnliView(this, mDataUsageData,
                mAccountDetailsData, mPromoDetailData);
        mDataUsageUnliView.setLearnmoreClickListener(this);
        mDataUsageUnliView.applyImageURL(image_url, imageList);
        mDataUsageGroup.addView(mDataUsageUnliView);
    }

    private void displayNonUnliData() {
        // compareTo ignores scale, so a quota of 0.00 and a usage of 0 count as zero and select
        // the zero-threshold card.
        if ((mDataUsageData.getTotal().getQuota()).compareTo(new BigDecimal(0)) == 0 &&
                (mDataUsageData.getTotal().getDataUsage()).compareTo(new BigDecimal(0)) == 0) {
            String image_url = "";

            Date dt = new Date();
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            sd.setTimeZone(TimeZone.getTimeZone("UTC"));
            AssetsResponse assetsResponse = new AssetSharedPrefs(this).get();
            List<AssetImages> imageList = new ArrayList<>();

            if(assetsResponse != null) {
                for (AssetData assetData : assetsResponse.getResults()) {
                    if (assetData != null) {
                        try {
                            // Same asset selection as in displayDataUsageUnliView and
                            // displayDataUsageError. A change to the matching rules must be made
                            // in all three.
                            Date currentDate = sd.parse(sd.format(dt));
                            if (assetData.getStatus().equalsIgnoreCase("ACTIVE") &&
                                    !assetData.isDeleted() &&
                                    !ValidationUtils.isEmpty(assetData.getStartDate()) &&
                                    !ValidationUtils.isEmpty(assetData.getEndDate()) &&
                                    sd.parse(assetData.getStartDate()).getTime() <= currentDate.getTime() &&
                                    sd.parse(assetData.getEndDate()).getTime() >= currentDate.getTime()) {
                                image_url = !assetData.getBaseUrl().endsWith("/")
                                        ? assetData.getBaseUrl() + "/" : assetData.getBaseUrl();
                                imageList = assetData.getAssetImageList();
                                break;
                            }
                        } catch (Exception e) {
                            Log.e("BBAPP", e.toString());
                        }
                    }
                }
            }

            mDataUsageZeroThresholdView = new DataUsageZeroThresholdView(this);
            // The speed line is hidden on the zero-threshold card before it is added.
            mDataUsageZeroThresholdView.hideDataSpeed();
            mDataUsageZeroThresholdView.applyImageURL(image_url, imageList);
            mDataUsageGroup.addView(mDataUsageZeroThresholdView);
        } else {
            // The non-unlimited card gets the snapshots in its constructor and again in
            // updateView, and it sends its clicks to this activity.
            mDataUsageNonUnliView = new DataUsageNonUnliView(this, mDataUsageData,
                    mAccountDetailsData, mPromoDetailData);
            mDataUsageNonUnliView.updateView(mDataUsageData, mAccountDetailsData);
            mDataUsageNonUnliView.setClickListener(this);
            mDataUsageNonUnliView.setLearnmoreClickListener(this);
            mDataUsageGroup.addView(mDataUsageNonUnliView);
        }
    }

    private void displayPrepaidData() {
        // Prepaid accounts hide the amount-due and plan cards. The plan view is still updated
        // later in onCreate but stays hidden.
        mAmountDueView.setVisibility(View.GONE);
        mPlanView.setVisibility(View.GONE);

        mDataUsageNonUnliView = new DataUsageNonUnliView(this);
        // With no usage snapshot, the card is still added but gets no data and no click listener.
        if (mDataUsageData != null) {
            mDataUsageNonUnliView.updatePrepaidView(mDataUsageData);
            mDataUsageNonUnliView.setClickListener(this);
        }
        mDataUsageGroup.addView(mDataUsageNonUnliView);

        mPrepaidLoadView.setVisibility(View.VISIBLE);
        // The prepaid load card is always made visible and shows either the balance or its error
        // state.
        if (mBalance != null) {
            mPrepaidLoadView.setBalance(mBalance);
        } else {
            mPrepaidLoadView.showError();
        }
    }

    public void displayDataUsageError() {
        // Public, and it clears the container, so it replaces whatever usage card is present.
        mDataUsageGroup.removeAllViews();
        // No-metering accounts get a card with the same asset banner selection. Every other
        // account gets the generic failed-load view.
        if (UserPrefs.isNoMeteringAccount()) {
            String image_url = "";

            Date dt = new Date();
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            sd.setTimeZone(TimeZone.getTimeZone("UTC"));
            AssetsResponse assetsResponse = new AssetSharedPrefs(this).get();
            List<AssetImages> imageList = new ArrayList<>();

            if(assetsResponse != null) {
                for (AssetData assetData : assetsResponse.getResults()) {
                    if (assetData != null) {
                        try {
                            Date currentDate = sd.parse(sd.format(dt));
                            if (assetData.getStatus().equalsIgnoreCase("ACTIVE") &&
                                    !assetData.isDeleted() &&
                                    !ValidationUtils.isEmpty(assetData.getStartDate()) &&
                                    !ValidationUtils.isEmpty(assetData.getEndDate()) &&
                                    sd.parse(assetData.getStartDate()).getTime() <= currentDate.getTime() &&
                                    sd.parse(assetData.getEndDate()).getTime() >= currentDate.getTime()) {
                                image_url = !assetData.getBaseUrl().endsWith("/")
                                        ? assetData.getBaseUrl() + "/" : assetData.getBaseUrl();
                                imageList = assetData.getAssetImageList();
                                break;
                            }
                        } catch (Exception e) {
                            Log.e("BBAPP", e.toString());
                        }
                    }
                }
            }

            mDataUsageNoMeteringView = new DataUsageNoMeteringView(this);
            mDataUsageNoMeteringView.applyImageURL(image_url, imageList);
            mDataUsageGroup.addView(mDataUsageNoMeteringView);
        } else {
            mDataUsageGroup.addView(new FailedLoadView(this));
        }
    }

    @Override
    public DashboardPresenter createPresenter() {
        // Mosby calls this once when the presenter is first needed. The model gets the account DAO
        // and a Firebase analytics wrapper.
        VolumeBoostModel volumeBoostModel = new VolumeBoostModel(AccountDetailsDao.createAccountDetailsDaoInstance(),
                new GoogleAnalyticsForFirebase(this));
        return new DashboardPresenter(this, volumeBoostModel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a screen view on every start. The connection helper is created here and released in
        // onStop.
        PostAnalyticsManager.INSTANCE.logScreen(this.getApplicationContext(), this.getClass().getSimpleName());
        checkInternetConnectionHelper = CheckInternetConnectionHelper.createInstance(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the progress and connection helpers. Only the connection helper is created
        // again in onStart.
        progressDialogHelper.onDestroy();
        checkInternetConnectionHelper.onDestroy();
    }

    @Override
    public void onSuccessVolumeBoost(VolumeBoostData data) {
        // A successful volume boost goes on to the redeem request. The progress dialog stays up
        // until onSuccessRedeem or onFailRedeem.
        getPresenter().redeemReward(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onFailVolumeBoost(Throwable error) {
        progressDialogHelper.hide();
        // Network failures and request failures show different dialogs. The same split is used by
        // the other failure callbacks here.
        if (ResponseUtil.isNetworkError(error)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessRedeem(RedeemResponse data) {
        progressDialogHelper.hide();
        // Joins the validity value and its unit with a space, for example "30" and "days" give "30
        // days".
        String validity = mGalaxyData.getValidity() + " " + mGalaxyData.getValidityUom();
        Intent mIntent;

        // Reward types are compared with exact case here. Any other type returns with the dialog
        // already hidden and no screen opened.
        if (mGalaxyData.getRewardType().equals("UNLI_DATA")) {
            mIntent = new Intent(this, SuccessRedeemRewardActivity.class);
            mIntent.putExtra("extra_description", getString(R.string.success_message_volume_boost, mFormattedValue, validity));
            mIntent.putExtra("extra_sub_content", getString(R.string.success_note_volume_boost));
        } else if (mGalaxyData.getRewardType().equals("SPEED_BOOST")) {
            mIntent = new Intent(this, SuccessRedeemRewardActivity.class);
            mIntent.putExtra("extra_description", getString(R.string.success_message_speed_boost, validity));
            mIntent.putExtra("extra_sub_content", getString(R.string.success_note_speed_boost));
        }else{
            return;
        }

        startActivity(mIntent);

    }

    @Override
    public void onFailRedeem(Throwable e) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onUpdatePremiumSubscriptionsView(List<PremiumSubscriptionsItem> items) {
        // The presenter sends the finished item list, and the view redraws from it.
        mPremiumSubscriptionsView.onSetDataChanged(items);
    }

    @Override
    public void onSuccessGetPostpaidContents(ContentResponse data) {
        progressDialogHelper.hide();
        // The fragment decision reads ContentDao, not the callback argument.
        showPostpaidContents();
    }

    @Override
    public void onFailedGetPostpaidContents(Throwable e) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    private void showPostpaidContents() {
        onLoadContents();
    }

    /**
     * A null record shows nothing. An eligible record replaces the postpaid frame with a new
     * ContentFragment, so repeated calls from onResume swap the fragment instead of stacking
     * copies. commitAllowingStateLoss avoids the exception a commit throws after the state is
     * saved.
     */
    private void onLoadContents() {
        Content response = ContentDao.createContentsDaoInstance()
                .getContent(LoginStatePrefs.getCurrentUserId());
        if (response == null) {
            return;
        }
        if (response.isEligible()) {
            ContentFragment contentFragment = new ContentFragment();
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_postpaid_contents,
                    contentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shows the progress dialog, and the two rewards-promo callbacks below only hide it again.
     */
    public void loadRewardsPromos() {
        progressDialogHelper.show();
        getPresenter().updateRewardsPromoView();
    }

    @Override
    public void onSuccessGetRewardsPromos(RewardsPromoResponse data) {
        progressDialogHelper.hide();
    }

    @Override
    public void onFailedGetRewardsPromos(Throwable e) {
        progressDialogHelper.hide();
    }

    @Override
    public void onSuccessGetShopPurchases(PurchasedDeviceResponse response) {
        progressDialogHelper.hide();

        boolean hasDeviceAddon = false;
        // The device section appears only when the cached promo reports a device add-on and the
        // response is not null. Otherwise the frame is left as it was.
        if (mPromoDetailData != null && mPromoDetailData.isHasDeviceAddon()) {
            hasDeviceAddon = true;
        }
        if (response != null && hasDeviceAddon) {
            PostpaidDeviceFragment postpaidDeviceFragment = new PostpaidDeviceFragment();
            postpaidDeviceFragment.shouldShowGetAddons(hasDeviceAddon);
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            // replace keeps at most one device fragment in the frame across resumes.
            fragmentTransaction.replace(R.id.fl_device_contents,
                    postpaidDeviceFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onFailedGetShopPurchases(Throwable e) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this screen reloads the content section and starts
        // new device and group-data requests where they apply.
        super.onResume();
        onLoadContents();
        onCheckDeviceContents();
        onCheckGroupData();
    }

    private void onCheckDeviceContents() {
        Account userById = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        boolean hasDeviceAddon = false;
        if (mPromoDetailData != null && mPromoDetailData.isHasDeviceAddon()) {
            hasDeviceAddon = true;
        }
        // Only postpaid accounts request purchased devices. The dialog shown here is hidden in
        // onSuccessGetShopPurchases or onFailedGetShopPurchases.
        if (userById.getAccountType().equals("POSTPAID")){
            if (progressDialogHelper != null) {
                progressDialogHelper.show();
            }
            presenter.getPurchasedDevices(LoginStatePrefs.getCurrentUserId());
        }
    }

    private void onCheckGroupData() {
        Account userById = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        // The group-data card is hidden for postpaid accounts and whenever the feature switch is
        // off.
        if (userById.getAccountType().equals("POSTPAID") || !ComPoolManager.INSTANCE.isTurnOn()) {
            mCompoolDataDashboardView.setVisibility(View.GONE);
            return;
        }

        // Use cached group data if present, otherwise fetch it
        Response<ComPoolGroupListData> data = CompoolDao.createDataUsageDaoInstance()
                .geResult(LoginStatePrefs.getCurrentUserId());
        if (data == null || data.getResults() == null) {
            if (progressDialogHelper != null) {
                progressDialogHelper.show();
            }
            // The manager calls back with the loaded data or a failure. Both callbacks hide the
            // dialog shown here.
            ComPoolManager.INSTANCE.checkComPool(this,
                    this::handleComPoolLoaded,
                    this::handleComPoolLoadFailure);
        } else {
            displayCompoolData(data);
        }
    }

    private void handleComPoolLoaded(Response<ComPoolGroupListData> data) {
        progressDialogHelper.hide();
        displayCompoolData(data);
    }

    private void displayCompoolData(Response<ComPoolGroupListData> data) {
        // The data is stored in the view before the branches below, because
        // onClickOwnerViewDetails later reads it back from the view.
        mCompoolDataDashboardView.setData(data);
        // With no results or no parent record the card shows owner details. Otherwise it shows the
        // group details view.
        if (data.getResults() == null || (data.getResults() != null &&
                data.getResults().getCommunityParent() == null)) {
            mCompoolDataDashboardView.onShowOwnerDetails();
        } else {
            mCompoolDataDashboardView.onshowCompoolViewDetails();
        }

        if (data.getResults() != null && data.getResults().getCommunityMember() != null) {
            // Adds a leading zero when it is missing, so "123" becomes "0123" and "0123" is kept
            // as is.
            parentNumber = data.getResults().getCommunityMember().getParentNumber();
            if(!data.getResults().getCommunityMember().getParentNumber().startsWith("0")){
                parentNumber = "0" + data.getResults().getCommunityMember().getParentNumber();
            }
            groupId = data.getResults().getCommunityMember().getGroupId();

            mCompoolDataDashboardView.onShowMemberDetails();
        } else {
            mCompoolDataDashboardView.onShowNotAMember();
        }
    }

    private void handleComPoolLoadFailure() {
        progressDialogHelper.hide();
        mCompoolDataDashboardView.onFailedToLoad();
    }

    /**
     * All three static accessors synchronize on the class, so a read and a write of the same flag
     * from different threads are ordered.
     */
    public static synchronized void setShouldRefreshPostpaidContents(boolean shouldRefreshPostpaidContents) {
        DashboardActivity.shouldRefreshPostpaidContents = shouldRefreshPostpaidContents;
    }

    public static synchronized boolean isIsStartedFromDeepLink() {
        return isStartedFromDeepLink;
    }

    public static synchronized void setIsStartedFromDeepLink(boolean isStartedFromDeepLink) {
        DashboardActivity.isStartedFromDeepLink = isStartedFromDeepLink;
    }

    private void refreshPostpaidContents() {
        // Cleared before the request, so a later onCreate does not request again. The result
        // arrives in onSuccessGetPostpaidContents.
        shouldRefreshPostpaidContents = false;
        progressDialogHelper.show();
        getPresenter().getPostpaidContents(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onClickOwnerViewDetails() {
        Intent intent = new Intent(this, GroupDataActivity.class);
        intent.putExtra("EXTRA_ORIGIN", "ORIGIN_DASHBOARD");
        // Passes the stored group results as Gson JSON in "EXTRA_DATA", so they must already have
        // been set by displayCompoolData.
        intent.putExtra("EXTRA_DATA", new Gson().toJson(mCompoolDataDashboardView.getData().getResults()));
        startActivity(intent);
    }

    @Override
    public void onClickLeaveCompool() {
        // The text names parentNumber as set by displayCompoolData. Confirm runs leavePool, and
        // the stay option does nothing.
        DialogUtils.showCompoolDialog(this.getApplicationContext(), this.getSupportFragmentManager(),
                "Are you sure you want to leave this pool owned by " + parentNumber + "?",
                "Leaving this group will forfeit your remaining unused data.",
                "YES, LEAVE POOL",
                this::leavePool,
                "NO, STAY HERE",
                ()->{},
                0);
    }

    private void leavePool() {
        // Uses the groupId saved when member data was shown, together with the current user id.
        MemberLeaveRequest requestData = new MemberLeaveRequest(LoginStatePrefs.getCurrentUserId(), groupId);
        ComPoolManager.INSTANCE.leaveCompool(this,
                requestData,
                this::showLeaveSuccessDialog,
                this::showLeaveFailedDialog);
    }

    private void showLeaveSuccessDialog(CompoolLeaveData data) {
        // On success, the only button leads to gotoHome, which finishes this activity.
        DialogUtils.showServiceabilityDialog("You have successfully left your pool.", "GO TO HOME", getSupportFragmentManager(), 0,
                this::onLeavePoolGoHome);
    }

    /**
     * Takes a View only to match the dialog callback type.
     */
    private void onLeavePoolGoHome(View view) {
        gotoHome();
    }

    private void showLeaveFailedDialog() {
        // Puts the card back on its details view before the error dialog, whose button also leads
        // home.
        progressDialogHelper.hide();
        mCompoolDataDashboardView.onshowCompoolViewDetails();
        DialogUtils.showServiceabilityDialog("Something went wrong which made us unable" +
                " to send the request. Please try again later.", "GO TO HOME", getSupportFragmentManager(), 3,
                this::onLeaveFailedGoHome);
    }

    private void onLeaveFailedGoHome(View view) {
        gotoHome();
    }

    private void gotoHome() {
        // Unlike gotoLandingPage, no task flags are set here, and finish() removes this screen on
        // purpose.
        Intent startIntent = new Intent(this, LandingActivity.class);
        startActivity(startIntent);
        finish();
    }

    private void gotoLandingPage() {
        Intent startIntent = new Intent(this, LandingActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included, so
        // finish() is not called. The custom animation slides the dashboard down.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startIntent);
        overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
    }

    @Override
    public void onSuccessMaintenanceCheck(MaintenanceData data, String code) {
        // A non-null message lets the feature go ahead, for example "PAYBILL" runs clickPayNow. A
        // null message opens the maintenance screen with the data as JSON. Null data only hides
        // the dialog.
        progressDialogHelper.hide();
        if (data != null){
            if (data.getMessage() != null) {
                switch (code) {
                    case "GET_MORE_DATA":
                    case "VOLUME_BOOST":
                        clickGetMoreData();
                        break;
                    case "PAYBILL":
                        clickPayNow();
                        break;
                    default:
                        break;
                }
            }

            else {
                Intent intent = new Intent(this, MaintenanceActivity.class);
                intent.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(data));
                intent.putExtra("MAINTENANCE_CODE", code);
                intent.putExtra("FEATURE_EXTRA", "YES");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFailMaintenanceCheck(String error) {
        // A failed check shows the request-error dialog, and the feature does not start.
        progressDialogHelper.hide();
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }
}
