/*
 * Drives the landing screen: it reads the current user's cached account, usage, payment and promo
 * data from the DAOs, picks one dashboard card, and fills the carousel list notifViews that a
 * ViewPager shows. The MVP presenter makes the network calls and answers through the LandingView
 * callbacks, for example onRefreshDone, the onSuccess and onFail methods, and displayRefreshError.
 * A reload runs onRefreshPage, then loadDetails and loadUserDetails, then a maintenance check and
 * showTooltipAndRefresh, which starts the presenter refresh; onRefreshDone then calls
 * displayDetails and schedules the next reload an hour later. Static flags such as needsRefresh,
 * dataHasRefreshed and the pending custom errors are shared by all instances. The carousel
 * advances itself every three seconds between onResume and onPause.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.rd.PageIndicatorView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.ImageBucketManager;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.PermanentDisconnectedActivity;
import ph.com.talribex.globeathome.analytics.Free10GBAnalytics;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.campaign.cms.landing.CampaignCarouselBuilder;
import ph.com.talribex.globeathome.campaign.cms.landing.CampaignTOCEventBus;
import ph.com.talribex.globeathome.campaign.cms.landing.CampaignTakeOverBuilder;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignTOCTask;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignState;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignSharedPref;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignStateSharedPref;
import ph.com.talribex.globeathome.campaign.graduation.takeover.GradWelcomeTakeoverActivity;
import ph.com.talribex.globeathome.campaign.takeover.CampaignWelcomeTakeoverActivity;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.AppPenetrationCarousel;
import ph.com.talribex.globeathome.custom.view.DashboardCard5GView;
import ph.com.talribex.globeathome.custom.view.DashboardCardAutoTdView;
import ph.com.talribex.globeathome.custom.view.DashboardCardNonUnliView;
import ph.com.talribex.globeathome.custom.view.DashboardCardPrepaidView;
import ph.com.talribex.globeathome.custom.view.DashboardCardUnliView;
import ph.com.talribex.globeathome.custom.view.DataUsageAlertView;
import ph.com.talribex.globeathome.custom.view.Free10GbView;
import ph.com.talribex.globeathome.custom.view.GenericCarouselItemView;
import ph.com.talribex.globeathome.custom.view.GreetingsSmallView;
import ph.com.talribex.globeathome.custom.view.GreetingsView;
import ph.com.talribex.globeathome.custom.view.KwiksetCarouselItemView;
import ph.com.talribex.globeathome.custom.view.TechTrackerStatusView;
import ph.com.talribex.globeathome.custom.view.TemporaryDisconnectView;
import ph.com.talribex.globeathome.custom.view.dialogs.CustomErrorDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.GCashPromoPaymentDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.GtmDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.RewardRedeemDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV3;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPrepaidPromoImpl;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromoValidDateFactory;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.PromoValidDate;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.ContentDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.dao.PendingOrderQueueDao;
import ph.com.talribex.globeathome.dao.PrepaidSimExpiryDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.ReceiveNotificationsDao;
import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.dao.SurveyResponseDao;
import ph.com.talribex.globeathome.dao.TechWorkOrderDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dao.model.UsagePercentAlert;
import ph.com.talribex.globeathome.dao.model.UsageRemainingAlert;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.dashboard.content.ContentFreebieTakeoverActivity;
import ph.com.talribex.globeathome.dior.helper.DiorUtil;
import ph.com.talribex.globeathome.dior.shake.ShakeActivity;
import ph.com.talribex.globeathome.dior.takeover.DiorTakeOverActivity;
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.fiveg.FiveGWifi101Activity;
import ph.com.talribex.globeathome.forms.RequestReconnectionActivity;
import ph.com.talribex.globeathome.freya.FreyaTakeoverActivity;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnShowInAppFaqListener;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.helper.CampaignPriority;
import ph.com.talribex.globeathome.helper.CampaignTakeOverPageHelper;
import ph.com.talribex.globeathome.helper.CheckInternetConnectionHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AssetData;
import ph.com.talribex.globeathome.http.model.AssetImages;
import ph.com.talribex.globeathome.http.model.AssetsResponse;
import ph.com.talribex.globeathome.http.model.CampaignData;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.http.model.Content;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.Meta;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.http.model.PrepaidSimExpiryResponse;
import ph.com.talribex.globeathome.http.model.ProfileStatusResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.ReconnectionResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
import ph.com.talribex.globeathome.http.model.SurveyData;
import ph.com.talribex.globeathome.http.model.SurveyResponse;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.http.model.paymentgateway.PendingPaymentIdsData;
import ph.com.talribex.globeathome.http.model.upgradegetagift.VoucherListResponse;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.installtracker.info.InstallTrackerInfoActivity;
import ph.com.talribex.globeathome.installtracker.status.InstallTrackerStatusActivity;
import ph.com.talribex.globeathome.kwikset.KwiksetTakeoverActivity;
import ph.com.talribex.globeathome.kyc.repository.model.KycModel;
import ph.com.talribex.globeathome.kyc.repository.model.KycModel_Table;
import ph.com.talribex.globeathome.landing.ErrorFullPageActivity;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.TooltipListener;
import ph.com.talribex.globeathome.landing.ViewDetailsActivity;
import ph.com.talribex.globeathome.landing.adapter.LandingNotifsAdapter;
import ph.com.talribex.globeathome.landing.prepaidwifi.SuccessFree10GBActivity;
import ph.com.talribex.globeathome.landing.util.ApiResultTracker;
import ph.com.talribex.globeathome.landing.util.CardClickListener;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;
import ph.com.talribex.globeathome.login.verify.fragment.ConfirmVerificationDialogFragment;
import ph.com.talribex.globeathome.login.verify.hack.NewModemSelectionActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.maintenance.MaintenanceManager;
import ph.com.talribex.globeathome.notificationsinbox.NotificationInboxHelper;
import ph.com.talribex.globeathome.prefs.AssetSharedPrefs;
import ph.com.talribex.globeathome.prefs.CarouselItemSharedPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.prefs.TakeoverPageSharedPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.sylvester.SylvesterLocalDataSourceImpl;
import ph.com.talribex.globeathome.sylvester.SylvesterTakeoverPage;
import ph.com.talribex.globeathome.upgradegetagift.selection.UpgradeSelectionActivity;
import ph.com.talribex.globeathome.utils.AccountUtils;
import ph.com.talribex.globeathome.utils.AppIconManager;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.SubscriptionUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.walkthrough.FeatureWalkthroughActivity;

/**
 * Serves as the MVP view for LandingPresenter. It also receives dashboard card clicks, tasks from
 * CampaignTOCEventBus, and the FAQ and Wifi101 buttons of the 5G card, so one object handles all
 * of these callbacks.
 */
public class LandingFragment extends MvpFragment<LandingView, LandingPresenter> implements LandingView,
        CardClickListener, CampaignTOCEventBus.Listener, DashboardCard5GView.OnShowFAQSListener,
        DashboardCard5GView.OnShowWifi101Listener {
    /**
     * Log tag. The private constants below are plan-type labels, status values and error codes
     * that this class compares by exact string.
     */
    public static final String TAG = LandingFragment.class.getSimpleName();
    /**
     * Plan-type labels chosen in displayDataUsage: TOTAL for prepaid, MONTHLY for a CONSUMABLE
     * plan and DAILY for DAILY RESET. The two alert methods compare against these labels and
     * insert them into the alert text.
     */
    private static final String TOTAL = "total";
    private static final String MONTHLY = "monthly";
    private static final String DAILY = "daily";
    /**
     * Status that diplayTempDisconnect matches exactly to show the dedicated auto-disconnect card;
     * any other non-active status gets the layout with every card hidden.
     */
    public static final String TD_AUTO = "AUTOMATICALLY DISCONNECTED";
    /**
     * Custom error codes that addCustomError and clearCustomError route into the matching static
     * detail slot. A code that matches neither is ignored.
     */
    public static final String DATA_USAGE_CUSTOM_ERROR = "DATA_USAGE_UNAVAILABLE";
    public static final String PAYMENT_CUSTOM_ERROR = "BILL_UNAVAILABLE";

    /**
     * One hour in milliseconds (60 × 60 × 1000). checkRefreshData and the timer tasks schedule the
     * next forced reload this long after the stored refresh timestamp.
     */
    private static final long REFRESH_TIME = 3600000L;
    /**
     * Divisor that turns a usage alert threshold stored in MB into GB when the usage total is
     * reported in GB; for example 512 MB compares as 0.5 GB.
     */
    private static final int KILOBYTE = 1024;

    /**
     * Request codes for startActivityForResult. onActivityResult here branches only on
     * TECH_TRACKER_REQUEST, the SupplyMissingDetailsActivity codes, FREE10GB_SUCCESS_REQUEST,
     * FREE10GB_SMS_REQUEST and REQUEST_FULLPAGE_ERROR.
     */
    public static final int VERIFY_FOR_FREE10GB = 100;
    private static final int TECH_TRACKER_REQUEST = 101;
    private static final int FREE10GB_SUCCESS_REQUEST = 103;
    private static final int FREE10GB_SMS_REQUEST = 104;
    public static final int FREE10GB_MODEM_SELECT = 105;
    public static final int REQUEST_FULLPAGE_ERROR = 106;
    /**
     * Passed to the host activity's startActivityForResult by onClickViewDetails, so its result
     * goes to the activity and not to this fragment.
     */
    public static final int DIALOG_REQUEST = 30249;

    /**
     * These are static, so they outlive any one fragment instance. dataHasRefreshed lets
     * loadUserDetails skip the network, needsRefresh makes loadDetails force a reload, and
     * isFromCMS relaxes the first-user condition of the notification takeover at the end of this
     * class.
     */
    private static boolean dataHasRefreshed = false;
    private static boolean needsRefresh = false;
    private static boolean isFromCMS = false;

    /**
     * Created in onAttach and released in onDestroyView.
     */
    private CheckInternetConnectionHelper checkInternetConnectionHelper;
    private ProgressDialogHelper progressDialogHelper;
    /**
     * Created on demand by getTimer. Each timer task cancels it and nulls this field once it has
     * run, so the next schedule call gets a fresh Timer. onDestroyView also cancels it.
     */
    private Timer timer;

    /**
     * Recreated on each updateNotifCarousel. The dismiss handlers call notifyDataSetChanged on it,
     * so they rely on the carousel having been drawn at least once.
     */
    private LandingNotifsAdapter landingNotifsAdapter;
    /**
     * Backing list of the carousel. Each display pass clears it and refills it through the check
     * and show helpers. The adapter is given this same list, so removing a view here and then
     * notifying the adapter updates the pager.
     */
    private List<View> notifViews = new ArrayList<>();
    /**
     * Set only by displayTechTracker. onTechTrackerViewClick removes this view from the carousel.
     */
    private TechTrackerStatusView techTrackerStatusView;

    /**
     * Built once by showRepairWorkOrderCarousel and then reused on later passes, so its text comes
     * from the first work order it saw.
     */
    private GenericCarouselItemView repairWorkOrderView;
    /**
     * Built once by showSimExpiryCarousel, so the expiry date in its text comes from the first
     * call.
     */
    private GenericCarouselItemView simExpiryView;

    /**
     * The host activity, cast in onAttach. It stays null when the host does not implement
     * TooltipListener, and the click handlers that call closeTooltip expect it to be set.
     */
    private TooltipListener tooltipListener;
    /**
     * Static flag set from outside through setShouldRedirectToRegistrationPage. While it is true,
     * each displayDetails call first opens the registration page.
     */
    private static boolean shouldRedirectToRegistrationPage = false;
    /**
     * Created on the first showConfirmVerificationDialog call and reused, so the same dialog
     * instance is shown again later.
     */
    private ConfirmVerificationDialogFragment confirmVerificationDialogFragment;
    private Unbinder unbinder;
    private NotificationInboxHelper.OnUpdateNotifInboxBellListener onUpdateNotifInboxBellListener;

    /**
     * Static record of failed API calls. It is cleared when the account switches, because its
     * entries belong to the previous account.
     */
    private static Map<String, ApiResultTracker.ApiStatus> failedRequestsMap = null;

    /**
     * Dialogs created in onCreateView and reused. The static detail objects below hold a pending
     * error until a display pass shows it and clearCustomError empties the slot, so each stored
     * error is shown once.
     */
    private CustomErrorDialog dataUsageErrorDialog = null;
    private CustomErrorDialog paymentDetailsErrorDialog = null;
    /**
     * Static slots filled by addCustomError, so an error recorded by another part of the app waits
     * here for the next displayDetails pass.
     */
    private static CustomErrorDialog.CustomErrorDialogDetails dataUsageCustomError = null;
    private static CustomErrorDialog.CustomErrorDialogDetails paymentDetailsCustomError = null;
    /**
     * Dismissed by loadDetails before a forced reload, when it is set.
     */
    private SimpleDialog errorDialog;
    private SimpleDialog networkErrorDialog;

    /**
     * Counts request-error dialogs shown by displayRefreshError.
     */
    private int requestErrorRetryCtr = 0;
    private DataUsageAlertView dataUsageAlertView;

    /**
     * Set through setHasPin. When hasCache is false, displayDetails shows the new-PIN notice;
     * hasPin then chooses between PIN login and PIN setup in openPinActivity.
     */
    private boolean hasPin = true;
    private boolean hasCache = true;
    /**
     * Holds the three-second carousel interval. onResume creates a new one and onPause disposes
     * it.
     */
    private CompositeDisposable carouselDisposable;

    /**
     * Read by the notification takeover check; synchronized static access because the value is
     * shared by every instance.
     */
    public static synchronized boolean isIsFromCMS() {
        return isFromCMS;
    }

    /**
     * Set from outside to let the notification takeover open even after it has been shown for the
     * first user.
     */
    public static synchronized void setIsFromCMS(boolean isFromCMS) {
        LandingFragment.isFromCMS = isFromCMS;
    }

    /**
     * Runs on the main thread every three seconds from the interval started in onResume. It moves
     * the pager one page and wraps to the first page after the last; with 4 pages, item 3 goes to
     * 0. It does nothing while the presenter is refreshing or a dismiss alert has paused the
     * carousel. Exceptions from the pager are swallowed, so they never reach the Rx stream, which
     * has no error handler.
     */
    private void advanceCarousel(Long process) throws Exception {
        // vpNotifs is null before ButterKnife binds the view and again after onDestroyView unbinds
        // it.
        if (vpNotifs == null) return;
        if (!presenter.isRefreshing() && !shouldPauseCarousel) {
            try {
                // With no adapter the page does not count as the last one, so the code just tries
                // the next index.
                boolean isLastPage = vpNotifs.getAdapter() != null && vpNotifs.getCurrentItem() == vpNotifs.getAdapter().getCount() - 1;
                vpNotifs.setCurrentItem(isLastPage ? 0 : vpNotifs.getCurrentItem() + 1, true);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Bound by ButterKnife in onCreateView and cleared by unbind in onDestroyView. Shown only when
     * the carousel has two or more items.
     */
    @BindView(R.id.rlNotifs)
    public RelativeLayout rlNotifNavigationControls;

    @BindView(R.id.rlGreetingsHeaderGroup)
    public LinearLayout mGreetingsGroupHeader;

    @BindView(R.id.rlGreetingsGroup)
    public LinearLayout mGreetingsGroup;

    @BindView(R.id.rlNotifGroup)
    public RelativeLayout mNofiGroup;

    @BindView(R.id.rlNavCardsContainer)
    public RelativeLayout navCardsContainer;

    /**
     * Pager that shows notifViews. pivNotif draws the page dots, and imgPrevious and imgNext step
     * through the pages by hand.
     */
    @BindView(R.id.vpNotifs)
    public ViewPager vpNotifs;

    /**
     * Its count and selection are reset on every carousel rebuild in updateNotifCarousel.
     */
    @BindView(R.id.pivNotif)
    public PageIndicatorView pivNotif;

    @BindView(R.id.imgPrevious)
    public ImageView imgPrevious;

    @BindView(R.id.imgNext)
    public ImageView imgNext;

    /**
     * displayUnliState, displayNonUnliState and displayPrepaidState each make their own card
     * visible and hide the other two. The auto-disconnect card replaces all three.
     */
    @BindView(R.id.cvDashboardCardNonUnli)
    public DashboardCardNonUnliView mDashboardCardNonUnliView;

    @BindView(R.id.cvDashboardCardPrepaid)
    public DashboardCardPrepaidView mDashboardCardPrepaidView;

    @BindView(R.id.cvDashboardCardTdView)
    public DashboardCardAutoTdView dashboardCardTdView;

    @BindView(R.id.cvDashboardCardUnli)
    public DashboardCardUnliView mDashboardCardUnliView;

    /**
     * Recreated and re-added on every displayGreetings call. The big view sits in mGreetingsGroup
     * and the small one in mGreetingsGroupHeader.
     */
    private GreetingsView mGreetingsView;
    private GreetingsSmallView mGreetingsSmallView;

    /**
     * Points at the beach image of whichever card the last display*State call chose. It is null
     * until one of them runs, which is why beachUi, hideBigGreetings and displayGreetings check
     * it.
     */
    public ImageView imgBeach;

    /**
     * Saved in onAttach and used for views and startActivity in the campaign and takeover methods.
     */
    private Context context;

    /**
     * Sent to modem selection as EXTRA_ORIGIN, then reset to FROM_CAROUSEL after each successful
     * OTP send.
     */
    public String origin = "FROM_CAROUSEL";

    /**
     * Filled only by displayInitialDetails. onPDTakeoverShow uses displayAcctNumber when it is not
     * empty and the current user id otherwise.
     */
    public String displayName = "";
    public String displayAcctNumber = "";
    /**
     * Holds the pending-payment dialog so its button handler can dismiss it and clear this field.
     */
    public GCashPromoPaymentDialog mGCashPromoPaymentDialog = null;

    /**
     * 0, 1 or 2 for the unli, non-unli or prepaid card, set by the display*State methods. beachUi
     * and hideBigGreetings use it to pick the card whose frame to update, and treat any other
     * value as prepaid. It starts at 0, which means unli.
     */
    private int dashBoard;

    @Override
    public LandingPresenter createPresenter() {
        // Mosby calls this to build the presenter for this view; the presenter is created with the
        // host activity.
        return LandingPresenter.createInstance(getActivity());
    }

    /**
     * Retry action of the network-error dialog. It re-checks the on-demand notification extras
     * first, then forces a full reload through onRefreshPage.
     */
    private void retryAfterNetworkError() {
        onShowOnDemandNotif();
        setNeedsRefresh(true);
        onRefreshPage();
    }

    /**
     * Same steps as retryAfterNetworkError, but it writes the static flag directly.
     * loadUserDetails uses it as the retry action when there is no connection.
     */
    private void retryRefreshPage() {
        onShowOnDemandNotif();
        needsRefresh = true;
        onRefreshPage();
    }

    @Override
    public void onAttach(Context context) {
        // Saves the context before the cast below, so the campaign and greeting code can use it
        // even when the host is not a TooltipListener.
        super.onAttach(context);

        this.context = context;

        // A ClassCastException is only logged, so the fragment can attach to any host;
        // tooltipListener then stays null.
        try {
            tooltipListener = (TooltipListener) context;
        } catch (ClassCastException ex) {
            Log.e("BBAPP", ex.toString());
        }
        checkInternetConnectionHelper = CheckInternetConnectionHelper.createInstance(getActivity());
    }

    /**
     * Inflates and binds the layout, subscribes to campaign tasks, wires the card click listeners,
     * and builds the progress helper and the two reusable error dialogs. onDestroyView undoes the
     * binding and the subscription.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_landing, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Campaign tasks arrive in onCampaignReceived, which removes a finished campaign item and
        // runs the refresh check again.
        CampaignTOCEventBus.getInstance().subscribeReceiver(this::onCampaignReceived);

        mDashboardCardUnliView.setCardClickListener(this);
        mDashboardCardNonUnliView.setCardClickListener(this);
        mDashboardCardPrepaidView.setCardClickListener(this);

        // Created again here, and checkMaintenance rebuilds it when it is null, because some flows
        // can reach the loader before or after this point.
        progressDialogHelper = new ProgressDialogHelper(getContext());
        dataUsageErrorDialog = CustomErrorDialog.newInstance(getFragmentManager());
        paymentDetailsErrorDialog = CustomErrorDialog.newInstance(getFragmentManager());

        return view;
    }

    /**
     * Requests started with this fragment's own startActivityForResult come back here. Request
     * codes that match none of the branches are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TECH_TRACKER_REQUEST) {
            Log.i("TECHTRACKER", "TECH TRACKER RESULT");
        } else if ((requestCode == SupplyMissingDetailsActivity.REQUEST_ADD_MOBILE
                || requestCode == SupplyMissingDetailsActivity.REQUEST_ADD_EMAIL
                || requestCode == SupplyMissingDetailsActivity.REQUEST_VERIFY_MOBILE
                || requestCode == SupplyMissingDetailsActivity.REQUEST_VERIFY_EMAIL)
                && resultCode == Activity.RESULT_OK) {
            // After a mobile or email was added or verified successfully, this redraws without
            // forcing a network reload. It still reloads if data has not been refreshed yet.
            loadUserDetails(false);
        } else if (requestCode == FREE10GB_SUCCESS_REQUEST) {
            // The success screen only marks the page for a forced reload on the next loadDetails.
            setNeedsRefresh(true);
        } else if (requestCode == FREE10GB_SMS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Clears persistLoader so a later cached pass in loadUserDetails hides the loader
                // instead of only resetting the flag.
                persistLoader = false;
                startActivityForResult(new Intent(getContext(), SuccessFree10GBActivity.class), FREE10GB_SUCCESS_REQUEST);
            } else {
                // Any result other than OK on the OTP request shows a generic request error. The
                // loader is hidden after either branch.
                DialogUtils.showRequestError(getContext(), getChildFragmentManager(), null);
            }
            progressDialogHelper.hide();
        } else if (requestCode == REQUEST_FULLPAGE_ERROR) {
            // RESULT_OK from the full-page error means retry, so a reload is forced. For other
            // results the extra_is_exit_app extra decides whether the host activity is finished.
            if (resultCode == Activity.RESULT_OK) {
                setNeedsRefresh(true);
                onRefreshPage();
            } else if (data.getBooleanExtra("extra_is_exit_app", false)) {
                getActivity().finish();
            }
        }
    }

    /**
     * Passes usage to all three cards, or shows their error state, then picks a plan type and adds
     * at most one usage alert to the carousel. Prepaid uses TOTAL. Other accounts use MONTHLY for
     * CONSUMABLE and DAILY for DAILY RESET; any other plan, or no promo data, leaves planType
     * empty, so no alert is added. Every caller checks that the result and its total are non-null
     * first, which the alert math below relies on.
     */
    private void displayDataUsage(DataUsageResult dataUsageResult, PromoDetailData promoDetails) {
        if (dataUsageResult != null && dataUsageResult.getTotal() != null) {
            mDashboardCardNonUnliView.setDataUsageResults(dataUsageResult);
            mDashboardCardUnliView.setDataUsageResults(dataUsageResult);
            mDashboardCardPrepaidView.setDataUsageResults(dataUsageResult);
        } else {
            mDashboardCardNonUnliView.showErrorDataUsage();
            mDashboardCardPrepaidView.showErrorDataUsage();
        }
        // The current user's account is read again on each call; its alert lists and type decide
        // the plan type and the thresholds.
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        String planType = "";

        // Prepaid accounts get TOTAL whatever their promo says.
        if (account.getAccountType().equals("PREPAID")) {
            planType = TOTAL;
        } else {
            if (promoDetails != null) {
                if (promoDetails.getPlanType().equals("CONSUMABLE")) {
                    planType = MONTHLY;
                } else if (promoDetails.getPlanType().equals("DAILY RESET")) {
                    planType = DAILY;
                }
            }
        }

        // An empty planType skips both alert loops.
        if (!planType.isEmpty()) {
            // The depleted share is 100 minus the remaining share; 35 remaining gives 65 depleted,
            // and 0 remaining gives 100.
            double currentPercentage = dataUsageResult.getTotal().getTotalRemainingPercentageBigDecimal().doubleValue();
            double depletedPercentage = 100 - currentPercentage;

            boolean shouldDisplayAlert = false;
            // True only at full depletion. onDataUsageAlertConsumed then switches to the per-plan
            // maximum message.
            boolean maxDepeletedPercentage = depletedPercentage >= 100;

            // Remaining-amount alerts run only when the user enabled them in settings. Percentage
            // alerts below do not check this setting.
            if(SettingsPrefs.getDataUsageAlertEnabled()) {

                for (UsageRemainingAlert usageRemainingAlert: account.getUsageRemainingAlerts()) {
                    // Thresholds are stored in MB. When the remaining amount is in GB, the
                    // threshold is divided by 1024 so both sides use the same unit; a 2048 MB
                    // alert compares as 2.0 GB. Any other unit keeps the MB value.
                    double alertThreshold = dataUsageResult.getTotal().getRemainingUOM().equalsIgnoreCase("GB") ?
                            usageRemainingAlert.getValueByMb() / (double) KILOBYTE :
                            usageRemainingAlert.getValueByMb();

                    // The first threshold at or above the remaining amount fires; thresholds are
                    // checked in list order.
                    if(dataUsageResult.getTotal().getRemaining() <= alertThreshold) {
                        // A zero quota skips the alert and the loop moves on to the next
                        // threshold. A qualifying threshold adds one alert and stops the loop.
                        if(dataUsageResult.getTotal().getQuota().doubleValue() != 0) {
                            onDataUsageAlertRemaining(
                                    dataUsageResult.getTotal().getRemaining(),
                                    dataUsageResult.getTotal().getRemainingUOM(),
                                    planType);
                            shouldDisplayAlert = true;
                            break;
                        }
                    }
                }
            }

            // Percentage alerts are the fallback and run only when no remaining-amount alert
            // fired.
            if(!shouldDisplayAlert) {
                for (UsagePercentAlert usagePercentAlert: account.getUsagePercentAlerts()) {
                    // The first configured percent at or below the depleted share wins, so list
                    // order matters. With alerts at 50 then 80 and 85 depleted, the 50 alert
                    // fires.
                    if(depletedPercentage >= usagePercentAlert.getPercent()) {
                        if(dataUsageResult.getTotal().getQuota().doubleValue() != 0) {
                            onDataUsageAlertConsumed(
                                    dataUsageResult.getTotal().getDataUsage().doubleValue(),
                                    dataUsageResult.getTotal().getDataUsageUOM(),
                                    dataUsageResult.getTotal().getQuota().doubleValue(),
                                    dataUsageResult.getTotal().getQuotaUOM(),
                                    planType,
                                    maxDepeletedPercentage);
                            break;
                        }
                    }
                }
            }
        }
    }

    // True when the remaining percentage is within (0, 20]
    private boolean isInSylvester80Range(BigDecimal totalCurrentRemainingPercentage) {
        // && binds tighter than ||, so this reads as: equal to 20, or below 20 and above 0. 20 and
        // 5 qualify; 0 and 20.5 do not. compareTo is used because BigDecimal.equals also compares
        // scale and would treat 20 and 20.0 as different.
        return totalCurrentRemainingPercentage.compareTo(new BigDecimal("20.0")) == 0 ||
                totalCurrentRemainingPercentage.compareTo(new BigDecimal("20.0")) == -1 &&
                totalCurrentRemainingPercentage.compareTo(new BigDecimal("0.0")) == 1;
    }

    /**
     * Failure callback for the free-data activation. It hides the loader, then shows a network
     * error or a generic request error, depending on how ResponseUtil classifies the throwable.
     */
    @Override
    public void onFailGetFree10GB(Throwable e) {
        Log.i("BBAPP", "Free10gb via api failed...");
        progressDialogHelper.hide();

        boolean isNetworkError = ResponseUtil.isNetworkError(e);
        if(isNetworkError) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            DialogUtils.showRequestError(getContext(), getChildFragmentManager());
        }
    }

    /**
     * Opens the success screen with FREE10GB_SUCCESS_REQUEST; its result in onActivityResult only
     * marks the page for a forced reload.
     */
    @Override
    public void onSuccessGetFree10GB(ProvisionResponse provisionResponse) {
        progressDialogHelper.hide();

        startActivityForResult(new Intent(getContext(), SuccessFree10GBActivity.class), FREE10GB_SUCCESS_REQUEST);
    }

    /**
     * After an OTP is sent, opens modem selection with the OTP expiry and reference id from the
     * response, the user's saved modem type and the current origin. The host's auth and workaround
     * flags are set to true.
     */
    @Override
    public void onSuccessSendOtp(SendOtpResponse sendOtpResponse) {
        progressDialogHelper.hide();

        Intent intent = new Intent(getActivity(), NewModemSelectionActivity.class);
        intent.putExtra("verif_type", "free10gb");
        intent.putExtra("mob_num", LoginStatePrefs.getCurrentUserId());
        intent.putExtra("extra_use_hack", true);
        // getResults() is read without a null check, so this path expects a response with results.
        intent.putExtra("extra_otp_expiry", sendOtpResponse.getResults().getOtpExpiry());
        intent.putExtra("extra_reference_id", sendOtpResponse.getResults().getReferenceId());
        intent.putExtra("EXTRA_ORIGIN", origin);
        intent.putExtra("extra_selected_modem", VerifPrefs.getModemType(LoginStatePrefs.getCurrentUserId()));
        intent.putExtra("extra_need_auth", true);
        startActivityForResult(intent, FREE10GB_MODEM_SELECT);
        // Resetting after launch means the next flow defaults to the carousel origin unless it
        // sets origin first.
        origin = "FROM_CAROUSEL";
    }

    @Override
    public void onFailSendOtp(Throwable e) {
        progressDialogHelper.hide();

        boolean isNetworkError = ResponseUtil.isNetworkError(e);
        if(isNetworkError) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            DialogUtils.showRequestError(getContext(), getChildFragmentManager());
        }
    }

    /**
     * Called when OTP attempts run out. It opens the exhaust screen for the mobile channel with
     * fixed title, message and duration texts. The screen is started from the host activity, so
     * its result goes to the activity.
     */
    @Override
    public void onMaxAttempt(Throwable e) {
        Intent intent = new Intent(getContext(), AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type", "mobile");
        intent.putExtra("extra_nominated_value", LoginStatePrefs.getCurrentUserId());
        intent.putExtra("extra_message", getContext().getString(R.string.max_attempt_spiel));
        intent.putExtra("extra_exhaust_resend", true);
        intent.putExtra("extra_duration", "24 hours");
        intent.putExtra("extra_title", getContext().getString(R.string.account_verification));
        getActivity().startActivityForResult(intent, 700);
    }

    /**
     * Replaces the current screens with the permanently-disconnected page. The page data goes as
     * JSON made by Gson, and finishAffinity closes this activity together with those below it in
     * the task that share its affinity.
     */
    @Override
    public void onPDTakeoverShow() {
        Intent intent = new Intent(getContext(), PermanentDisconnectedActivity.class);
        // Prefers the account number shown on screen. That value is empty until
        // displayInitialDetails fills it, and then the current user id is used.
        String accountNumber = displayAcctNumber != null && !displayAcctNumber.isEmpty()
                ? displayAcctNumber : LoginStatePrefs.getCurrentUserId();
        PermanentDisconnectedActivity.PDData pdData = new PermanentDisconnectedActivity.PDData(
                "Your account " + accountNumber + " is permanently disconnected.",
                "You can create a new account or delete your permanently disconnected account by viewing the account list.",
                R.drawable.ic_something_went_wrong,
                "CLOSE APP",
                "SEE ACCOUNT LIST");
        // The target activity reads the page content from this JSON extra, so the PDData fields
        // must match what it parses.
        intent.putExtra("DATA_EXTRA", new Gson().toJson(pdData));
        getActivity().startActivity(intent);
        // Called right after startActivity so the landing screen cannot be returned to with Back.
        getActivity().finishAffinity();
    }

    /**
     * A successful reconnection forces the next load to fetch fresh status from the network.
     */
    @Override
    public void onSuccessReconnect(ReconnectionResponse reconnectionResponse) {
        setNeedsRefresh(true);
        loadDetails();
    }

    /**
     * Same error split as the other failure callbacks: hide the loader, then show a network or
     * request error.
     */
    @Override
    public void onFailReconnect(Throwable e) {
        progressDialogHelper.hide();

        boolean isNetworkError = ResponseUtil.isNetworkError(e);
        if(isNetworkError) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            DialogUtils.showRequestError(getContext(), getChildFragmentManager());
        }
    }

    /**
     * Result of checkMaintenance for a feature. A non-null message lets the feature continue:
     * GET_MORE_DATA and VOLUME_BOOST open GetMoreDataActivity, and PAYBILL starts payment. A null
     * message opens MaintenanceActivity with the data as JSON. A null maintenanceData only hides
     * the loader.
     */
    @Override
    public void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String serviceRequest) {
        progressDialogHelper.hide();

        // A null result leaves the tap with no effect besides the hidden loader.
        if(maintenanceData != null) {
            if(maintenanceData.getMessage() != null) {
                switch (serviceRequest) {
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
            } else {
                // The maintenance screen gets the feature code and a flag that it was opened for a
                // feature rather than the whole app.
                Intent intent = new Intent(getContext(), MaintenanceActivity.class);
                intent.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(maintenanceData));
                intent.putExtra("MAINTENANCE_CODE", serviceRequest);
                intent.putExtra("FEATURE_EXTRA", "YES");
                startActivity(intent);
            }
        }
    }

    /**
     * A failed maintenance check blocks the feature and shows a generic request error on the
     * activity's fragment manager.
     */
    @Override
    public void onFailMaintenanceCheck(String code) {
        progressDialogHelper.hide();
        DialogUtils.showRequestError(getContext(), requireActivity().getSupportFragmentManager());
    }

    /**
     * Opened once checkMaintenance clears the get-more-data or volume-boost feature.
     */
    private void clickGetMoreData() {
        Intent intent = new Intent(getContext(), GetMoreDataActivity.class);
        startActivity(intent);
    }

    /**
     * Starts payment only when a connection exists; otherwise it shows a network error. The
     * analytics redirect event is logged in both cases.
     */
    private void clickPayNow() {
        // check if device has connection
        if(NetworkUtils.isNetworkConnectedOrConnecting(getActivity())) {
            AccountDetailsHelper
                    .createInstance(getActivity(), LoginStatePrefs.getCurrentUserId())
                    .getDisplayAccountNumber();

            // The host must be an AppCompatActivity, because payNow takes one.
            PaymentDetailsData.Utils.payNow(((AppCompatActivity)getActivity()));
            tooltipListener.closeTooltip();
        } else {
            DialogUtils.showNetworkError(getContext(), getFragmentManager());
        }
        // Runs after both branches, so an offline tap is also recorded as a redirection.
        new GoogleAnalyticsForFirebase(getActivity()).trackRedirectionToPaybill(LoginStatePrefs.getCurrentUserId());
    }

    /**
     * Opens the details screen through the activity with DIALOG_REQUEST, so the result goes to the
     * host activity. The extra marks that it was not opened from the homepage.
     */
    @Override
    public void onClickViewDetails() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), ViewDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        bundle.putBoolean("extra_is_homepage", false);
        intent.putExtras(bundle);
        // The extras are put through a Bundle so extra_is_homepage is set explicitly to false.
        getActivity().startActivityForResult(intent, DIALOG_REQUEST);
    }

    /**
     * Opens the dashboard with a slide-up animation and closes any tooltip. The flags bring an
     * existing dashboard instance forward instead of stacking a new one.
     */
    @Override
    public void onClickViewDashBoard() {
        Intent intent = new Intent(getActivity(), DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, 0);

        tooltipListener.closeTooltip();
    }

    /**
     * Logs the click, then goes through the maintenance check; payment starts only when
     * onSuccessMaintenanceCheck gets a message back.
     */
    @Override
    public void onClickPayNow() {
        PostAnalyticsManager.INSTANCE.saveBtnClick(AnalyticsDictionary.PAYBILL_PAY_NOW_WALLET, requireActivity());
        // PAYBILL is the code onSuccessMaintenanceCheck maps to clickPayNow.
        checkMaintenance("PAYBILL");
    }

    /**
     * Postpaid accounts use the VOLUME_BOOST code and all others GET_MORE_DATA; both end in
     * GetMoreDataActivity. Any exception, such as no stored account type, is swallowed and the tap
     * does nothing.
     */
    @Override
    public void onClickGetMoreData() {
        try {
            checkMaintenance((LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("POSTPAID")) ?
                    "VOLUME_BOOST" : "GET_MORE_DATA");
        } catch (Exception e) {}
    }

    /**
     * Shows the loader and asks the presenter for the feature's maintenance state; the answer
     * comes back in onSuccessMaintenanceCheck or onFailMaintenanceCheck.
     */
    private void checkMaintenance(String serviceRequest) {
        // Covers calls made before onCreateView created the helper.
        if(progressDialogHelper == null) {
            progressDialogHelper = new ProgressDialogHelper(getContext());
        }
        // While the loader is up, a second tap is ignored, so only one check runs at a time.
        if(!progressDialogHelper.isVisible()) {
            progressDialogHelper.show();
            getPresenter().checkMaintenance(serviceRequest);
        }
    }

    /**
     * Builds the campaign carousel item once and adds it only when it is missing, so repeated
     * calls in one pass do not duplicate it. It shares gradCampaignView with displayGradCarousel,
     * so the first one to run sets the item's content until confirmGradDismiss clears the field.
     */
    @Override
    public void displayCampaignCarousel() {
        if (gradCampaignView == null) {
            gradCampaignView = new GenericCarouselItemView(
                    context,
                    "Happy Mother's Day",
                    "To all moms in the world, we are so grateful for everything you do. Answer our quick survey to get free vouchers!",
                    context.getString(R.string.grad_join),
                    context.getString(R.string.grad_dismiss),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            displayCampaignTakeover();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.getCampaignStrategy().onDismiss();
                        }
                    }
            );
        }

        // contains is checked because notifViews may already hold this same instance from an
        // earlier call in the pass.
        if (!notifViews.contains(gradCampaignView)) notifViews.add(gradCampaignView);
    }

    /**
     * Opens the campaign welcome takeover with the context saved in onAttach.
     */
    @Override
    public void displayCampaignTakeover() {
        Intent intent = new Intent(context, CampaignWelcomeTakeoverActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes state prefs, campaign prefs, account details, the fragment manager and a weak
     * reference to this fragment to CampaignTakeOverBuilder, which does the rest. displayDetails
     * calls it with request type 0.
     */
    @Override
    public void displayCMSTakeover(int requestType) {
        Context context = getContext();
        CampaignStateSharedPref campaignStateSharedPref = new CampaignStateSharedPref(context);
        CampaignSharedPref campaignSharedPref = new CampaignSharedPref(getContext());
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        FragmentManager fragmentManager = getFragmentManager();
        // A weak reference lets the builder refer to this fragment without keeping it from being
        // garbage-collected.
        WeakReference<LandingFragment> landingFragment = new WeakReference<>(this);

        CampaignTakeOverBuilder builder = new CampaignTakeOverBuilder(
                campaignStateSharedPref,
                campaignSharedPref,
                accountDetailsDao,
                fragmentManager,
                landingFragment);

        // The builder decides from the saved campaign state which takeover, if any, to show.
        builder.build(requestType);
    }

    /**
     * Builds CMS carousel items through CampaignCarouselBuilder. The builder gets notifViews
     * itself, so it adds items straight into the live carousel list, and it also gets this
     * fragment as a callback target.
     */
    @Override
    public void displayCMSCarousel() {
        Context context = getContext();
        CampaignStateSharedPref campaignStateSharedPref = new CampaignStateSharedPref(context);
        CampaignSharedPref campaignSharedPref = new CampaignSharedPref(getContext());
        FragmentManager fragmentManager = getFragmentManager();
        WeakReference<LandingFragment> landingFragment = new WeakReference<>(this);

        // The same notifViews list is passed, so items added here must be in place before
        // onCheckUpdatedCarouselContents picks the layout.
        CampaignCarouselBuilder builder = new CampaignCarouselBuilder(
                campaignStateSharedPref,
                campaignSharedPref,
                fragmentManager,
                landingFragment,
                notifViews,
                this);

        builder.build();
    }

    /**
     * Asks the user to confirm dismissing a CMS carousel item and pauses auto-advance while the
     * dialog is open. Both the confirm and cancel handlers clear the pause. Title and message come
     * from the cached campaign results at uniqueRequestCode.
     */
    @Override
    public void displayCMSCarouselDismissAlert(int uniqueRequestCode, GenericCarouselItemView genericCarouselItemView) {
        Log.i(TAG, "displayCMSCarouselDismissAlert");

        // Keeps the pager still so the item being dismissed stays on screen behind the dialog.
        shouldPauseCarousel = true;

        Context context = getActivity();
        CampaignSharedPref campaignSharedPref = new CampaignSharedPref(context);
        String title = null;
        String message = null;

        // Each lookup has its own try, so a missing message does not lose the title; either value
        // stays null when its lookup fails.
        try {
            title = campaignSharedPref.get().getResults()
                    .get(uniqueRequestCode)
                    .getCarouselSpiel()
                    .getTitle();
        } catch (Exception ex) {
            Log.e(getTag(), ex.getLocalizedMessage());
        }

        // A null message falls back to empty text below, while a null or empty title uses the
        // default alert title.
        try {
            message = campaignSharedPref.get().getResults()
                    .get(uniqueRequestCode)
                    .getCarouselSpiel()
                    .getMessage();
        } catch (Exception ex) {
            Log.e(getTag(), ex.getLocalizedMessage());
        }

        RewardRedeemDialog rewardRedeemDialog = RewardRedeemDialog.newInstance();
        // The confirm handler persists the dismissal and redraws; the cancel handler only resumes
        // the carousel.
        rewardRedeemDialog.initDialog(
                title == null || title.isEmpty() ? getString(R.string.grad_carousel_alert_title) : title,
                message == null ? "" : message,
                getString(R.string.yes),
                getString(R.string.cancel),
                () -> dismissCmsCarouselItem(campaignSharedPref, uniqueRequestCode, genericCarouselItemView, rewardRedeemDialog),
                () -> cancelCmsDismissAlert(rewardRedeemDialog),
                R.drawable.info_yellow
        );
        rewardRedeemDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Records the dismissal in campaign state and analytics, then removes the view and redraws the
     * page. An existing state entry for the campaign is marked KEY_STATE_DISMISSED; otherwise a
     * new entry marked KEY_STATE_DISMISSED is appended. The one campaign code compared below is
     * posted as COMPLETED, and all others as DISMISS_CAROUSEL. Nothing is saved when no campaign
     * state exists yet. Persistence failures are only logged, and the view is removed either way.
     */
    private void dismissCmsCarouselItem(CampaignSharedPref campaignSharedPref,
                                        int uniqueRequestCode,
                                        GenericCarouselItemView genericCarouselItemView,
                                        RewardRedeemDialog rewardRedeemDialog) {
        String state;
        boolean stateExist = false;
        // Auto-advance resumes first, before the persistence work, which might throw.
        shouldPauseCarousel = false;

        try {
            Context context = getContext();
            CampaignStateSharedPref campaignStateSharedPref = new CampaignStateSharedPref(context);

            // A null saved state skips persistence and analytics, but the view is still removed
            // below.
            if (campaignStateSharedPref.get() != null) {

                CampaignStateData campaignStateData = campaignStateSharedPref.get();

                for (CampaignState campaignState : campaignStateData.getCampaignStateList()) {

                    // Matches entries by the campaign code at uniqueRequestCode in the cached
                    // results. The first match is updated and the loop stops.
                    if (campaignSharedPref.get().getResults().get(uniqueRequestCode).getCode()
                            .equals(campaignState.getCode())) {
                        stateExist = true;

                        if (campaignState.getCode().equals(GoyardManager.INSTANCE.getCAMPAIGN_GOYARD())) {
                            state = "COMPLETED";
                            campaignState.setState("KEY_STATE_DISMISSED");
                            presenter.postStateForAnalytics(getContext(), state, campaignState.getCode());
                        } else {
                            state = "DISMISS_CAROUSEL";
                            campaignState.setState("KEY_STATE_DISMISSED");
                            presenter.postStateForAnalytics(getContext(), state, campaignState.getCode());
                        }
                        break;
                    }
                }

                if (!stateExist) {
                    if (campaignSharedPref.get().getResults().get(uniqueRequestCode).getCode().equals(GoyardManager.INSTANCE.getCAMPAIGN_GOYARD())) {
                        state = "COMPLETED";
                    } else {
                        state = "DISMISS_CAROUSEL";
                    }

                    presenter.postStateForAnalytics(
                            getContext(),
                            state,
                            campaignSharedPref.get().getResults().get(uniqueRequestCode).getCode());

                    campaignStateData.getCampaignStateList().add(getStateStatus(
                            campaignSharedPref.get().getResults().get(uniqueRequestCode).getCode(),
                            "KEY_STATE_DISMISSED"));
                }

                // The whole state object is saved back, including a new entry when one was
                // appended.
                campaignStateSharedPref.set(campaignStateData);
            }
        } catch (Exception e) {
            Log.e("BBAPP", "Unable to mark as dismiss");
        }
        // These steps run even when persistence failed, so the item leaves this session's carousel
        // regardless.
        notifViews.remove(genericCarouselItemView);

        landingNotifsAdapter.notifyDataSetChanged();
        displayDetails();
        rewardRedeemDialog.dismiss();
    }

    /**
     * Cancel only resumes auto-advance and closes the dialog; nothing is saved.
     */
    private void cancelCmsDismissAlert(RewardRedeemDialog rewardRedeemDialog) {
        shouldPauseCarousel = false;
        rewardRedeemDialog.dismiss();
    }

    /**
     * Builds a new state entry with an empty data list. The dismissal path uses it when a campaign
     * had no saved entry yet.
     */
    private CampaignState getStateStatus(String code, String state) {
        CampaignState campaignState = new CampaignState();
        campaignState.setCode(code);
        campaignState.setState(state);
        campaignState.setData(new ArrayList<>());
        return campaignState;
    }

    @Override
    public void dismissFunshine() {

    }

    /**
     * Same pattern as displayCampaignCarousel with the graduation strings. The join button opens
     * the graduation welcome takeover, and dismiss goes to the presenter's graduation strategy.
     */
    @Override
    public void displayGradCarousel() {
        if (gradCampaignView == null) {
            gradCampaignView = new GenericCarouselItemView(
                    context,
                    context.getString(R.string.graduation_title),
                    context.getString(R.string.grad_spiel),
                    context.getString(R.string.grad_join),
                    context.getString(R.string.grad_dismiss),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GradWelcomeTakeoverActivity.class);
                            context.startActivity(intent);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.graduationCampaignStrategy.onDismiss();
                        }
                    }
            );
        }

        // Skips the add when the shared item is already in the list, for example when
        // displayCampaignCarousel ran first in this pass.
        if (!notifViews.contains(gradCampaignView)) notifViews.add(gradCampaignView);
    }

    @Override
    public void displayGradTakeover() {
        Intent intent = new Intent(context, GradWelcomeTakeoverActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dismiss confirmation for the shared campaign item. Confirm runs confirmGradDismiss and
     * cancel just closes the dialog.
     */
    @Override
    public void displayCampaignCarouselDismissAlert() {
        RewardRedeemDialog rewardRedeemDialog = RewardRedeemDialog.newInstance();
        rewardRedeemDialog.initDialog(
                getString(R.string.grad_carousel_alert_title),
                getString(R.string.grad_carousel_alert_description),
                getString(R.string.yes),
                getString(R.string.cancel),
                () -> confirmGradDismiss(rewardRedeemDialog),
                () -> rewardRedeemDialog.dismiss(),
                R.drawable.info_yellow
        );
        rewardRedeemDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Lets the campaign strategy record the confirmation using the presenter's disposable
     * container, then removes the shared item and redraws.
     */
    private void confirmGradDismiss(RewardRedeemDialog rewardRedeemDialog) {
        // The presenter's container is passed so the strategy's work is tied to the presenter's
        // lifetime.
        presenter.getCampaignStrategy().onAlertConfirm(getPresenter().getCompositeDisposable(), getContext());
        notifViews.remove(gradCampaignView);
        // Nulling the field makes the next displayCampaignCarousel or displayGradCarousel call
        // build a fresh item.
        gradCampaignView = null;
        landingNotifsAdapter.notifyDataSetChanged();
        displayDetails();
        rewardRedeemDialog.dismiss();
    }

    /**
     * Low-priority takeover entry for CampaignTakeOverPageHelper. It opens the Freya takeover only
     * when a cached FREYA promo date with its data exists, the user has not dismissed it, and it
     * is not already active.
     */
    private CampaignTakeOverPageHelper.OnShowTakeOverPageListener getFreyaImplementation() {
        return new CampaignTakeOverPageHelper.OnShowTakeOverPageListener() {
            @Override
            public CampaignPriority getPriority() {
                return CampaignPriority.LOW;
            }

            @Override
            public void onShowTakeOverPage() {
                PromoDateDao promoDateDao = PromoDateDao.createDaoInstance();
                CmsablePromoDateResult promoDate = promoDateDao.getPromoDate(FeaturedPromos.FREYA.getFeaturedPromo());

                // No cached promo date, or no Freya data in it, means the takeover is not offered.
                if (promoDate != null && promoDate.getFreyaData() != null) {
                    TakeoverPageSharedPrefs takeoverPageSharedPrefs = new TakeoverPageSharedPrefs();
                    boolean canShow = takeoverPageSharedPrefs
                            .hasNotAlreadyDismissedForUser(LoginStatePrefs.getCurrentUserId(), TakeoverPageSharedPrefs.TakeoverPage.FREYA);
                    // The active flag is cleared on every onResume, so this check only stops a
                    // second launch while the takeover is on top.
                    if (canShow && !LoginStatePrefs.isFreyaTakeoverActive(LoginStatePrefs.getCurrentUserId())) {
                        // startActivity throws IllegalStateException when the fragment is no
                        // longer attached; that case is logged and the takeover is skipped.
                        try {
                            Intent intent = new Intent(context, FreyaTakeoverActivity.class);
                            startActivity(intent);
                        } catch (IllegalStateException ex) {
                            Log.e("BBAPP", ex.toString());
                        }
                    }
                }
            }
        };
    }

    /**
     * Handles campaign tasks from the event bus. For FINISH_PAGE it walks notifViews, counting
     * every GenericCarouselItemView, and removes the campaign item at the position equal to
     * task.getIndex(). With [campaign A, campaign B] and index 1, B is removed. Every task then
     * marks the page for refresh, runs the timed refresh check and notifies the adapter when the
     * carousel exists.
     */
    @Override
    public void onCampaignReceived(CampaignTOCTask task) {

        try {
            // getTask() is compared without a null check; a null task name throws and is only
            // logged, and the refresh steps below still run.
            if (task.getTask().equals("FINISH_PAGE")) {
                List<View> viewList = notifViews;
                Iterator<View> viewListIterator = viewList.iterator();

                int uniqueRequestCode = 0;

                // Views that are not GenericCarouselItemView do not advance the counter.
                while (viewListIterator.hasNext()) {
                    View view = viewListIterator.next();

                    if (view instanceof GenericCarouselItemView) {
                        // Non-campaign generic items still advance the counter after they fail
                        // this test. With [plain X, campaign A] and index 1, A is removed.
                        if (((GenericCarouselItemView) view).isFromCampaign() && uniqueRequestCode == task.getIndex()) {
                            // Removing through the iterator keeps the walk valid; removing through
                            // the list would throw ConcurrentModificationException.
                            viewListIterator.remove();
                            break;
                        }
                        uniqueRequestCode++;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("BBAPP", ex.toString());
        }

        // checkRefreshData decides by the stored timestamp alone; needsRefresh is read later by
        // loadDetails.
        try {
            setNeedsRefresh(true);
            checkRefreshData();
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        // The adapter is null until the carousel has been drawn once.
        if (landingNotifsAdapter != null) {
            landingNotifsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry point for every reload path in this class. It does nothing while the deep-link dialog
     * is open.
     */
    @Override
    public void onRefreshPage() {
        // Skip refreshing while a deep link dialog is open
        if(LandingActivity.isDeepLinkDialogOpen) {
            return;
        }

        // When the activity asks for the zero-rating check and it has not been done, the dialog is
        // shown and loading waits for its done callback.
        if(LandingActivity.shouldCheckForZeroRatingGTM() && !UserPrefs.isGTMDone()) {
            showGTMDialog();
        } else {
            loadDetails();
        }
    }

    /**
     * Both flags are set before the dialog is shown, so onRefreshPage does not show it again while
     * they stay set.
     */
    private void showGTMDialog() {
        // Stored in user prefs, so the check is not repeated after the screen is recreated.
        UserPrefs.setGTMDone(true);
        LandingActivity.setShouldCheckForZeroRatingGTM(false);
        GtmDialog.newInstance(getFragmentManager()).showDialog(() -> onGtmDialogDone());
    }

    /**
     * Continues the reload that showGTMDialog held back.
     */
    private void onGtmDialogDone() {
        loadDetails();
    }

    /**
     * Shared by displayCampaignCarousel, displayGradCarousel, onCheckTDStatus and
     * confirmGradDismiss; whichever builds it first sets its content.
     */
    private GenericCarouselItemView gradCampaignView;

    /**
     * Clears the Freya-active flag so that takeover can open again, runs the account-switch checks
     * (which end in onRefreshPage or a presenter validation), logs the screen and updates the
     * notification bell. It then starts a new three-second carousel interval on the main thread.
     */
    @Override
    public void onResume() {
        super.onResume();

        // getFreyaImplementation checks this flag, so clearing it here lets the takeover be
        // offered once more.
        LoginStatePrefs.setIsFreyaTakeoverActive(LoginStatePrefs.getCurrentUserId(), false);
        showSwitchAccntConfirmationDialogAndValidations();
        PostAnalyticsManager.INSTANCE.logScreen(context, getClass().getSimpleName());
        getPresenter().updateNotifBell();
        shouldPauseCarousel = false;
        // A new container is needed because onPause disposed the old one, and a disposed container
        // immediately disposes anything added to it.
        carouselDisposable = new CompositeDisposable();
        // The interval ticks on the io scheduler and is delivered on the main thread, where
        // advanceCarousel touches the pager.
        carouselDisposable.add(io.reactivex.Observable
                .interval(3L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(p -> advanceCarousel(p))
        );
    }

    /**
     * Set while a dismiss alert is open. The alert handlers clear it, as do onResume and onPause;
     * advanceCarousel skips while it is true.
     */
    public boolean shouldPauseCarousel = false;

    /**
     * Stops the auto-advance interval; onResume creates a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        shouldPauseCarousel = false;
        // onResume must have run first, because the container is created there.
        carouselDisposable.dispose();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the loader's dialog when the screen stops, so no dialog is left attached to a
        // stopped activity.
        progressDialogHelper.onDestroy();
    }

    /**
     * Reads the target account from the host Intent's customer_identifier extra and looks it up
     * locally. With no stored match, the CMS extras are stripped so they are not handled again,
     * and the page just refreshes. With a match, the presenter decides whether to ask before
     * switching away from the current user.
     */
    public void showSwitchAccntConfirmationDialogAndValidations(){
        String previousAccount = LoginStatePrefs.getCurrentUserId();
        String newAccount = getActivity().getIntent()
                .getStringExtra("customer_identifier");
        boolean hasSwitchedAccount = getActivity().getIntent()
                .getBooleanExtra("HAS_SWITCHED_ACCOUNT", false);

        AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper
                .createInstance(context, newAccount);

        Account account = AccountDao
                .createInstance()
                .getUserByCustumerId(newAccount);
        // No matching stored account means this is not an account switch.
        if(account == null) {
            getActivity().getIntent().removeExtra("from_cms");
            getActivity().getIntent().removeExtra("notification_type");
            getActivity().getIntent().removeExtra("customer_identifier");
            onRefreshPage();
        } else {
            // hasSwitchedAccount comes from the Intent and is passed on so the presenter can tell
            // a switch already made from one still to be confirmed.
            getPresenter().showSwitchAccntConfirmationDialogAndValidations(
                    previousAccount,
                    newAccount,
                    accountDetailsHelper,
                    hasSwitchedAccount);
        }
    }

    /**
     * For 5G accounts the carousel is replaced by a single 5G card, and all greetings and
     * dashboard cards are hidden. It only edits notifViews; no adapter notify happens here.
     */
    @Override
    public void onShow5GPage() {
        DashboardCard5GView dashboardCard5GView = new DashboardCard5GView(getActivity());
        dashboardCard5GView.setOnShowFAQsListener(this);
        dashboardCard5GView.setOnShowWifi101Listener(this);
        // Clearing first makes the 5G card the only carousel item.
        notifViews.clear();
        notifViews.add(dashboardCard5GView);
        mGreetingsGroup.setVisibility(View.GONE);
        mGreetingsGroupHeader.setVisibility(View.GONE);
        dashboardCardTdView.setVisibility(View.GONE);
        mDashboardCardUnliView.setVisibility(View.GONE);
        mDashboardCardNonUnliView.setVisibility(View.GONE);
        mDashboardCardPrepaidView.setVisibility(View.GONE);
    }

    /**
     * Opens the in-app FAQ through the shared listener helper.
     */
    @Override
    public void onShowFAQs() {
        new OnShowInAppFaqListener(getActivity()).onInAppFaqClick();
    }

    /**
     * Opens the Wifi101 page for the 5G card.
     */
    @Override
    public void onShowWifi101() {
        getActivity().startActivity(new Intent(getActivity(), FiveGWifi101Activity.class));
    }

    /**
     * Opens the get-more-data page and then clears the offer extras, so the next resume does not
     * open it again.
     */
    @Override
    public void onShowGetMoreDataPageWithMyOffers() {
        Intent intent = new Intent(getActivity(), GetMoreDataActivity.class);
        startActivity(intent);
        // Without this, the same Intent extras would send the user to offers on every later check.
        onClearMyOffersExtras();
    }

    /**
     * Reads push notification extras from the host Intent. When they come from the CMS with a
     * non-empty title and body, a dialog is shown first, and the offer handling runs from its
     * callback after the extras are wiped. Otherwise the prepaid featured promo runs and the
     * presenter checks offers right away. Any exception, for example when no activity is attached,
     * is logged.
     */
    @Override
    public void onShowOnDemandNotif() {
        try {
            Intent intent = getActivity().getIntent();
            boolean fromCms = intent.getBooleanExtra("from_cms", false);
            String notificationType = intent.getStringExtra("notification_type");
            String title = intent.getStringExtra("title");
            String body = intent.getStringExtra("body");
            String customerIdentifier = intent.getStringExtra("customer_identifier");

            // A CMS notification without a title or body skips the dialog and goes straight to
            // offer handling.
            if(getActivity() != null && fromCms && !ValidationUtils.isEmpty(title) && !ValidationUtils.isEmpty(body)) {
                DialogUtils.showOnDemandNotif(getContext(), getChildFragmentManager(),
                        intent.getStringExtra("title"),
                        intent.getStringExtra("body"),
                        () -> showOnDemandOffers(intent, fromCms, notificationType, customerIdentifier));
                return;
            }
            // Only prepaid accounts get the featured promo step; the presenter then checks the
            // offer extras.
            showBigBangAdsAndSetups();
            getPresenter().showMyOffersAndValidations(fromCms, notificationType, LoginStatePrefs.getCurrentUserId(), customerIdentifier);
        } catch (Exception ex) {
            Log.e(LandingFragment.class.getSimpleName(), ex.getLocalizedMessage());
        }
    }

    /**
     * Runs from the notification dialog's callback.
     */
    private void showOnDemandOffers(Intent intent, boolean fromCms, String notificationType, String customerIdentifier) {
        // replaceExtras with an empty Bundle removes every extra, including title and body, so the
        // dialog is not shown again on the next call.
        intent.replaceExtras(new Bundle());
        showBigBangAdsAndSetups();
        getPresenter().showMyOffersAndValidations(fromCms, notificationType, LoginStatePrefs.getCurrentUserId(), customerIdentifier);
    }

    /**
     * Asks the presenter for the prepaid featured promo; other account types skip it.
     */
    private void showBigBangAdsAndSetups() {
        if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("PREPAID")) {
            presenter.showPrepaidFeaturedPromo();
        }
    }

    /**
     * Removes the three extras that drive offers and account switching; title and body stay.
     */
    @Override
    public void onClearMyOffersExtras() {
        getActivity().getIntent().removeExtra("from_cms");
        getActivity().getIntent().removeExtra("notification_type");
        getActivity().getIntent().removeExtra("customer_identifier");
    }

    /**
     * Redraws the page from cache for the current account, then asks whether to switch. Confirm
     * switches the stored user and reloads; cancel reloads the current account.
     */
    @Override
    public void onShowSwitchAccntConfirmationDialog(String previousAccount,
                                                    AccountDetailsHelper accountDetailsHelper,
                                                    String newAccount) {
        // Runs before the dialog so the page behind it shows the account being switched away from.
        updatePageWithActiveAccountDetails();
        // The dialog shows the target's display name and formatted account number taken from
        // accountDetailsHelper.
        DialogUtils.verifySwitchAccount(getActivity(), getActivity().getSupportFragmentManager(),
                () -> switchAccountAndRefresh(newAccount),
                () -> refreshPageAfterCancel(),
                previousAccount,
                accountDetailsHelper.getDisplayName(),
                accountDetailsHelper.getDisplayFormattedAccountNumber(),
                getResources().getString(R.string.switch_are_you_sure),
                getResources().getString(R.string.proceed));
    }

    /**
     * Cancel keeps the current user and continues the normal reload.
     */
    private void refreshPageAfterCancel() {
        onRefreshPage();
    }

    /**
     * Confirm goes through onSwitchAccountAndRefreshPage.
     */
    private void switchAccountAndRefresh(String newAccount) {
        onSwitchAccountAndRefreshPage(newAccount);
    }

    /**
     * Failed-request tracking is cleared because it belonged to the previous account.
     */
    @Override
    public void onSwitchAccountAndRefreshPage(String newAccount) {
        // Cleared before the new id is saved, so no entry from the old account is kept.
        setFailedRequestsMap(null);
        // Saved before onRefreshPage, so every DAO lookup after this point reads the new account.
        LoginStatePrefs.saveCurrentUserId(newAccount);
        onRefreshPage();
    }

    /**
     * Redraws only from cache for the current user: title, disconnect status, usage and the
     * dashboard card. It is used before the switch prompt.
     */
    private void updatePageWithActiveAccountDetails() {
        AccountDetailsData accountDetailsData;
        DataUsageResult dataUsageResult;
        PaymentDetailsData paymentDetailsData;
        PromoDetailData promoDetailData;
        Account account;

        AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper
                .createInstance(getActivity(), LoginStatePrefs.getCurrentUserId());

        ((LandingActivity) getActivity())
                .setTitle(accountDetailsHelper.getDisplayName(), accountDetailsHelper.getDisplayFormattedAccountNumber());

        accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());
        dataUsageResult = DataUsageDao.createDataUsageDaoInstance()
                .getDataUsageResult(LoginStatePrefs.getCurrentUserId());
        paymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance()
                .getPaymentDetails(LoginStatePrefs.getCurrentUserId());
        promoDetailData = PromoDetailsDao.createPromoDetailsDaoInstance()
                .getPromoDetails(LoginStatePrefs.getCurrentUserId());
        account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());

        // Clearing here empties the carousel list; this method does not rebuild the pager.
        notifViews.clear();

        // Only postpaid accounts with cached details get the disconnect check; all others hide the
        // disconnect card.
        if(accountDetailsData != null && account.getAccountType().equals("POSTPAID")) {
            onCheckTDStatus(accountDetailsData);
        } else {
            dashboardCardTdView.setVisibility(View.GONE);
        }

        if (dataUsageResult != null && dataUsageResult.getTotal() != null) {
            displayDataUsage(dataUsageResult, promoDetailData);
        } else {
            mDashboardCardNonUnliView.showErrorDataUsage();
            mDashboardCardPrepaidView.showErrorDataUsage();
        }

        if(account != null && "PREPAID".equals(account.getAccountType())) {
            displayPrepaidState();
        } else {
            if(accountDetailsData != null && accountDetailsData.getStatus().equalsIgnoreCase("ACTIVE")) {
                // A postpaid plan counts as unli when there is no promo, the plan is TRUE UNLI or
                // DAILY RESET, or the main plan quota is at least 20 TB. Other plans get the
                // non-unli card.
                if (promoDetailData == null ||
                        promoDetailData.getPlanType().equalsIgnoreCase("TRUE UNLI") ||
                        promoDetailData.getPlanType().equalsIgnoreCase("DAILY RESET") ||
                        is20TB(dataUsageResult)) {
                    displayUnliState();
                    mDashboardCardUnliView.setPaymentDetailsData(paymentDetailsData);
                } else {
                    displayNonUnliState();
                    mDashboardCardNonUnliView.setPaymentDetailsData(paymentDetailsData);
                }
            }
        }
    }

    /**
     * For a non-active status the shared campaign item is taken out of the carousel, and the
     * disconnect item and card layout are added. An active status only hides the disconnect card.
     */
    private void onCheckTDStatus(AccountDetailsData accountDetailsData) {
        if(accountDetailsData != null && !accountDetailsData.getStatus().equalsIgnoreCase("ACTIVE")) {

            // Campaign items are not shown to disconnected accounts.
            if (gradCampaignView != null) {
                if (notifViews.contains(gradCampaignView)) notifViews.remove(gradCampaignView);
            }

            diplayTempDisconnect(accountDetailsData.getStatus());
        } else {
            dashboardCardTdView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the layout once notifViews is complete. With any item, the big greeting is hidden and
     * the carousel is shown and rebuilt. With none, the carousel is hidden and the big greeting
     * shown. The beach image is hidden in the first case and follows the season in the second.
     */
    private void onCheckUpdatedCarouselContents() {
        boolean hasSmallGreetingContent = !notifViews.isEmpty();
        beachUi(hasSmallGreetingContent);
        if(hasSmallGreetingContent) {
            hideBigGreetings();
        } else {
            hideNotifGroup();
        }
    }

    /**
     * Adds at most one item: an add-email prompt when AccountUtils allows adding one, otherwise a
     * verify-email prompt when it says verification is due. If neither applies, nothing is added.
     */
    private void checkEmailVerification(AccountDetailsData accountDetailsData) {
        String emailAddress = AccountUtils.getAccountDetailsEmail(accountDetailsData);
        GenericCarouselItemView genericCarouselViewForVerification = null;
        String currentRepMobile = getString(R.string.verify_email_desc_carousel, emailAddress);
        // Adding takes precedence over verifying, so the verify prompt is never shown for an
        // account that can still add an email.
        if(AccountUtils.isEmailEligibleForAdd(accountDetailsData)) {
            genericCarouselViewForVerification = new GenericCarouselItemView(
                    getContext(),
                    getString(R.string.add_email_title_carousel),
                    getString(R.string.add_mobile_title_carousel),
                    getString(R.string.add_now),
                    (view) -> onUpdateEmailClick(view)
            );
        } else {
            // The verify prompt's text includes the email from the account details.
            if(AccountUtils.shouldShowVerifyEmail(accountDetailsData)) {
                genericCarouselViewForVerification = new GenericCarouselItemView(
                        getContext(),
                        getString(R.string.verify_email_title_carousel),
                        currentRepMobile,
                        getString(R.string.verify_now),
                        (view) -> onVerifyEmailClick(emailAddress, view)
                );
            }
        }

        // A null here means neither prompt applied.
        if(genericCarouselViewForVerification != null) {
            notifViews.add(genericCarouselViewForVerification);
        }
    }

    /**
     * Same rule as checkEmailVerification for the mobile number: the add prompt first, the verify
     * prompt second, and at most one item.
     */
    private void checkMobileVerification(AccountDetailsData accountDetailsData) {
        String mobileNumber = AccountUtils.getAccountDetailsMobile(accountDetailsData);
        GenericCarouselItemView genericCarouselViewForVerification = null;
        String currentRepMobile = getString(R.string.verify_mobile_desc_carousel,
                TextUtils.getFormattedMobileNumber(mobileNumber));
        if(AccountUtils.isMobileEligibleForAdd(accountDetailsData)) {
            genericCarouselViewForVerification = new GenericCarouselItemView(
                    getContext(),
                    getString(R.string.add_mobile_title_carousel),
                    getString(R.string.add_mobile_desc_carousel),
                    getString(R.string.add_now),
                    (view) -> onAddMobileClick(view)
            );
        } else {
            if(AccountUtils.shouldShowVerifyMobile(accountDetailsData)) {
                genericCarouselViewForVerification = new GenericCarouselItemView(
                        getContext(),
                        getString(R.string.verify_mobile_title_carousel),
                        currentRepMobile,
                        getString(R.string.verify_now),
                        (view) -> onVerifyMobileClick(mobileNumber, view)
                );
            }
        }

        if(genericCarouselViewForVerification != null) {
            notifViews.add(genericCarouselViewForVerification);
        }
    }

    /**
     * Opens the verify-email form from this fragment; a RESULT_OK comes back to onActivityResult,
     * which redraws without forcing a reload.
     */
    private void onVerifyEmailClick(String emailAddress, View view) {
        tooltipListener.closeTooltip();

        Intent intent = new Intent(getContext(), SupplyMissingDetailsActivity.class);
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", Field.EMAIL);
        intent.putExtra("default_email", emailAddress);
        intent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_VERIFY_EMAIL);
        startActivityForResult(intent, SupplyMissingDetailsActivity.REQUEST_VERIFY_EMAIL);
    }

    /**
     * Closes the tooltip and opens the add-email form.
     */
    private void onUpdateEmailClick(View view) {
        tooltipListener.closeTooltip();
        onClickUpdateDetails(Field.EMAIL, SupplyMissingDetailsActivity.REQUEST_ADD_EMAIL);
    }

    /**
     * Opens PIN verification for the mobile number; its result arrives under REQUEST_VERIFY_MOBILE
     * in onActivityResult.
     */
    private void onVerifyMobileClick(String mobileNumber, View view) {
        tooltipListener.closeTooltip();

        Intent intent = new Intent(getContext(), AccountPinVerificationActivity.class);
        intent.putExtra("extra_mobile_no", mobileNumber);
        startActivityForResult(intent, SupplyMissingDetailsActivity.REQUEST_VERIFY_MOBILE);
    }

    /**
     * Closes the tooltip and opens the add-mobile form.
     */
    private void onAddMobileClick(View view) {
        tooltipListener.closeTooltip();
        onClickUpdateDetails(Field.MOBILE_NO, SupplyMissingDetailsActivity.REQUEST_ADD_MOBILE);
    }

    /**
     * Opens the missing-details form for the given field, with verification turned on and action
     * as both the extra and the request code.
     */
    private void onClickUpdateDetails(Field targetField, int action) {
        Intent intent = new Intent(getActivity(), SupplyMissingDetailsActivity.class);
        intent.putExtra("should_verify", true);
        intent.putExtra("acct_field", targetField);
        intent.putExtra("action", action);
        // Started from the activity, so the result goes to the host activity, not to this
        // fragment.
        getActivity().startActivityForResult(intent, action);
    }

    /**
     * Layout for an empty carousel: the big greeting shows, the small header and the carousel
     * group are hidden.
     */
    private void hideNotifGroup() {
        mGreetingsGroup.setVisibility(View.VISIBLE);
        mGreetingsGroupHeader.setVisibility(View.GONE);

        if(landingNotifsAdapter != null) landingNotifsAdapter.notifyDataSetChanged();
        mNofiGroup.setVisibility(View.GONE);
    }

    /**
     * beach true means the carousel is showing, so the beach image is hidden. False shows it only
     * in summer season. The chosen card's frame is then updated to match.
     */
    private void beachUi(boolean beach) {
        if (beach) {
            if (imgBeach != null) {
                imgBeach.setVisibility(View.GONE);
            }
        } else {
            if (imgBeach != null) {
                if (ImageBucketManager.createInstance(getActivity()).isSummerSeason()) {
                    imgBeach.setVisibility(View.VISIBLE);
                } else {
                    imgBeach.setVisibility(View.GONE);
                }
            }
        }

        // Copied into a local; 0, 1 and 2 select the unli, non-unli and prepaid cards, and any
        // other value falls to prepaid.
        int dashBoard = this.dashBoard;
        if (dashBoard == 0) {
            mDashboardCardUnliView.updateFrame(this.getContext(), beach);
        } else if (dashBoard == 1) {
            mDashboardCardNonUnliView.updateFrame(this.getContext(), beach);
        } else{
            mDashboardCardPrepaidView.updateFrame(this.getContext(), beach);
        }
    }

    /**
     * While a deep link is being processed, only the cached first draw runs. Otherwise a pending
     * needsRefresh forces a network reload; without it the cached path runs, and checkRefreshData
     * may still force a reload once the hour has passed.
     */
    public void loadDetails() {

        // Errors in the reduced draw are printed and the load stops here.
        if(LandingActivity.isDeeplinkOnProcess) {
            try {
                displayInitialDetails();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // needsRefresh is cleared only by onRefreshDone, so it stays set until a forced reload
        // finishes.
        if (needsRefresh) {
             if (errorDialog != null) {
                 errorDialog.dismiss();
             }

            // Cleared so loadUserDetails takes the reload branch even without forceRefresh.
            dataHasRefreshed = false;

            loadUserDetails(true);
        } else {
            // Redraws from cache when data is already fresh, or reloads when it has not been
            // refreshed in this process yet.
            loadUserDetails(false);

            // Also schedules the next reload at the hour mark when one is not yet due.
            checkRefreshData();
        }
    }

    /**
     * A permanently disconnected user gets the disconnect takeover and nothing else. When a forced
     * update already ran on the splash screen, the page only redraws from cache. Otherwise a
     * reload is due when data has not been refreshed or forceRefresh is set. Online, the loader
     * shows and the HOMESCREEN maintenance check runs before showTooltipAndRefresh. Offline, a
     * cached maintenance state takes over, or the cache is drawn with a retry dialog.
     */
    @Override
    public void loadUserDetails(boolean forceRefresh) {

        // Checked first so no other screen work starts for a disconnected account.
        if(LoginStatePrefs.isPD(LoginStatePrefs.getCurrentUserId())) {
            onPDTakeoverShow();
            return;
        }

        // With no forced update, the method needs a live activity for its network and maintenance
        // checks.
        if(!LandingActivity.isDidForceUpdateOnSplashScreen()) {
            if(getActivity() == null) {
                return;
            }

            // dataHasRefreshed false covers the first load of the process and loads after
            // loadDetails cleared it.
            if(!dataHasRefreshed || forceRefresh) {
                // Returns right after starting the check; the loader stays visible until
                // onRefreshDone or an error hides it.
                if (NetworkUtils.isNetworkConnectedOrConnecting(getActivity())) {
                    progressDialogHelper.show();
                    // The callback runs once the maintenance check lets the home screen continue;
                    // it shows the tooltip and starts the presenter refresh.
                    MaintenanceManager.INSTANCE.checkMaintenance("HOMESCREEN",
                            getActivity(), LoginStatePrefs.getCurrentUserId(),
                            this::showTooltipAndRefresh);
                    return;
                } else {
                    // Offline with a cached maintenance state, the maintenance screen takes over
                    // and the cached page is not drawn.
                    if (MaintenanceManager.INSTANCE.checkAppMaintenance(getActivity())) {
                        MaintenanceManager.INSTANCE.checkAppMaintenanceFromCache(getActivity(),
                                "HOMESCREEN");

                        progressDialogHelper.hide();
                        return;
                    } else {
                        // Offline without maintenance, stale cached data is drawn, and then the
                        // retry dialog offers a forced reload.
                        displayDetails();
                        progressDialogHelper.hide();
                        DialogUtils.showNetworkErrorWithRetry(getActivity(), getChildFragmentManager(), null, null, this::retryRefreshPage);
                    }
                }
            } else {
                // No reload is due, so only cached data is used; the maintenance state still takes
                // priority.
                if (MaintenanceManager.INSTANCE.checkAppMaintenance(getActivity())) {
                    MaintenanceManager.INSTANCE.checkAppMaintenanceFromCache(getActivity(),
                            "HOMESCREEN");

                    // persistLoader keeps the loader up for one cached pass and is consumed here.
                    if (persistLoader) {
                        persistLoader = false;
                    } else {
                        progressDialogHelper.hide();
                    }
                    return;
                } else {
                    displayDetails();

                    // When persistLoader was set, the loader stays visible this once and the flag
                    // is reset.
                    if (!persistLoader) {
                        progressDialogHelper.hide();
                    } else {
                        persistLoader = false;
                    }
                }
            }
        } else {
            // After a splash-screen forced update, the page is drawn from cache without the
            // network.
            displayDetails();
            progressDialogHelper.hide();
        }

        // Reached only by paths that do not return early; the online path leaves this to
        // onRefreshDone.
        LandingActivity.setRefreshTapped(false);
    }

    /**
     * Maintenance-check callback: shows the activity's tooltip when the host is LandingActivity,
     * then starts the presenter refresh, which ends in onRefreshDone.
     */
    private void showTooltipAndRefresh() {
        if (getActivity() instanceof LandingActivity) {
            ((LandingActivity) getActivity()).showTooltip();
        }
        getPresenter().startRefreshData();
    }

    /**
     * Main redraw from cached DAO data. It runs after each refresh, when a carousel item is
     * dismissed, and on some cached paths. It rebuilds notifViews in a fixed order, sets the title
     * and drawer, queues and shows takeovers through CampaignTakeOverPageHelper, picks the
     * dashboard card, fixes the carousel layout, and finally stores the usage bucket. The order
     * matters: the Sylvester checks read the bucket saved by the previous call before it is
     * overwritten near the end.
     */
    private void displayDetails() {
        // The redirect starts first, but the redraw still runs after it while the fragment is
        // attached.
        if (shouldRedirectToRegistrationPage) {
            redirectToRegistrationPage();
        }
        // The steps below need resources and the host activity, which are only available while the
        // fragment is added.
        if (!isAdded()) {
            return;
        }
        // Cleared so every item added below comes from this pass only.
        notifViews.clear();

        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());
        DataUsageResult dataUsageResult = DataUsageDao.createDataUsageDaoInstance()
                .getDataUsageResult(LoginStatePrefs.getCurrentUserId());
        PaymentDetailsData paymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance()
                .getPaymentDetails(LoginStatePrefs.getCurrentUserId());
        PromoDetailData promoDetailData = PromoDetailsDao.createPromoDetailsDaoInstance()
                .getPromoDetails(LoginStatePrefs.getCurrentUserId());
        SubscriptionsResponse subscriptionsResponse = SubscriptionsDao.createSubscriptionsDaoInstance()
                .getSubscriptions(LoginStatePrefs.getCurrentUserId());
        TechWorkOrderDao.createTechWorkOrderDaoInstance().getTechWorkOrder(LoginStatePrefs.getCurrentUserId());

        // The current account is read from AccountDao several times in this method; each read
        // assumes a stored account exists for the current id.
        boolean isPostpaid = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID");
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        boolean isPrepaid = account.getAccountType().equals("PREPAID");
        // The main gate for campaigns: postpaid, with cached details, status exactly ACTIVE, and
        // not 5G.
        boolean isActiveNon5GPostpaid = accountDetailsData != null && isPostpaid
                && "ACTIVE".equals(accountDetailsData.getStatus())
                && !AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId());

        // The two opt-ins are stored per user; each one gates one of the two Sylvester takeovers
        // below.
        SylvesterLocalDataSourceImpl sylvesterLocalDataSource = SylvesterLocalDataSourceImpl.create();
        boolean optInToDataUsageAlert50 = sylvesterLocalDataSource.isOptInToDataUsageAlert50(LoginStatePrefs.getCurrentUserId());
        boolean optInToDataUsageAlert80 = sylvesterLocalDataSource.isOptInToDataUsageAlert80(LoginStatePrefs.getCurrentUserId());
        BigDecimal totalRemainingPercentage;
        // With no cached usage, the remaining percentage is taken as 100, which matches none of
        // the alert ranges. A cached result without a total section is treated the same way.
        if (dataUsageResult != null && dataUsageResult.getTotal() != null) {
            totalRemainingPercentage = dataUsageResult.getTotal().getTotalRemainingPercentageBigDecimal();
        } else {
            totalRemainingPercentage = new BigDecimal("100.0");
        }
        // Bucket saved by the previous pass through getSylvesterTotalRemainingRange (50, 80 or
        // 100), or 0 when none is stored yet; the checks below read it.
        BigDecimal lastTotalRemainingPercentage = sylvesterLocalDataSource
                .getLastTotalRemainingPercentage(LoginStatePrefs.getCurrentUserId());
        // Only a case-insensitive CONSUMABLE plan counts for postpaid Sylvester eligibility.
        boolean isConsumable = promoDetailData != null && "CONSUMABLE".equalsIgnoreCase(promoDetailData.getPlanType());
        // Sylvester takeovers apply to every prepaid account, and to active non-5G postpaid
        // accounts on a CONSUMABLE plan.
        boolean isSylvesterEligible = isPrepaid || (isActiveNon5GPostpaid && isConsumable);

        // For prepaid, a cached SIM expiry response decides. Expired tells the activity. Data in
        // any usage bucket means the SIM is in use, so the presenter removes its expiry entry.
        // Otherwise a carousel item warns when the expiry falls within 30 days, counting both
        // ends.
        if (isPrepaid) {
            PrepaidSimExpiryResponse simExpiryResponse = PrepaidSimExpiryDao.Companion.create()
                    .getPrepaidSimExpiryListingResponse();
            if (simExpiryResponse != null && simExpiryResponse.getResults() != null) {
                // results is non-null here, so isExpired reads the cached flag.
                if (simExpiryResponse.getResults().isExpired()) {
                    ((LandingActivity) getActivity()).setSimExpired(true);
                    ((LandingActivity) getActivity()).onSimExpired();
                } else if (dataUsageResult != null && (dataUsageResult.getGoSurf() != null
                        || dataUsageResult.getHomeSurf() != null || dataUsageResult.getHomeWatch() != null)) {
                    ((LandingActivity) getActivity()).setSimExpired(false);
                    // The SIM has a go-surf, home-surf or home-watch bucket, so it is treated as
                    // active and its entry is deleted.
                    presenter.deleteSimInList(LoginStatePrefs.getCurrentUserId());
                } else {
                    ((LandingActivity) getActivity()).setSimExpired(false);
                    try {
                        // The absolute day interval plus one counts both the server date and the
                        // end date; an interval of 29 gives 30 and shows the item, 30 gives 31 and
                        // does not. Parse failures are ignored.
                        if (Math.abs(DateUtils.getDateInterval(simExpiryResponse.getMeta().getDate(),
                                simExpiryResponse.getResults().getExpirationEndDate())) + 1L <= 30L) {
                            showSimExpiryCarousel(DateUtils.formatLocalDateToString(
                                    simExpiryResponse.getResults().getExpirationEndDate(),
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMMM dd, yyyy"));
                        }
                    } catch (Exception e) {}
                }
            }
        }

        // This compares the bucket saved on the previous refresh (saved near the end of this
        // method) with the current remaining percentage. Because && binds tighter than ||, the
        // expression is two independent alternatives. The first fires the 50% takeover for an
        // eligible, opted-in account. It needs the stored bucket to be 0 (nothing saved yet) or
        // above 50, and the remaining percentage to be in (20, 50]; for example stored 100 and now
        // 45. The second fires the 80% takeover for an opted-in account. It needs the stored
        // bucket to be 0, 50 or 100, and the remaining percentage to be in (0, 20]; for example
        // stored 50 and now 15. The second alternative also requires isSylvesterEligible.
        if (isSylvesterEligible && optInToDataUsageAlert50
                && (lastTotalRemainingPercentage.compareTo(new BigDecimal("0.0")) == 0
                || lastTotalRemainingPercentage.compareTo(new BigDecimal("50.0")) == 1)
                && (totalRemainingPercentage.compareTo(new BigDecimal("50.0")) == 0
                || totalRemainingPercentage.compareTo(new BigDecimal("20.0")) == 1
                && totalRemainingPercentage.compareTo(new BigDecimal("50.0")) == -1)
                || isSylvesterEligible && optInToDataUsageAlert80 && (lastTotalRemainingPercentage.compareTo(new BigDecimal("0.0")) == 0
                || lastTotalRemainingPercentage.compareTo(new BigDecimal("50.0")) == 0
                || lastTotalRemainingPercentage.compareTo(new BigDecimal("100.0")) == 0)
                && totalRemainingPercentage.compareTo(new BigDecimal("50.0")) == -1
                && isInSylvester80Range(totalRemainingPercentage)) {
            // Opens the Sylvester takeover; the bucket saved at the end of this method keeps the
            // same band from firing again on the next pass.
            showDataUsageAlert();
        }

        if (account.getAccountType().equals("PREPAID")) {
            GoyardManager.INSTANCE.checkGoyard(LoginStatePrefs.getCurrentUserId(), getContext(), getPresenter());
        }

        // Postpaid shows account services only when the status is exactly ACTIVE, and prepaid
        // always hides them. The cast throws when the host is not a LandingActivity, which is
        // logged.
        try {
            if (account.getAccountType().equals("POSTPAID")) {
                boolean isActive = accountDetailsData != null && !ValidationUtils.isEmpty(accountDetailsData.getStatus())
                        && accountDetailsData.getStatus().equals("ACTIVE");
                ((LandingActivity) getActivity()).setAccountServicesVisibility(isActive);
            } else if (account.getAccountType().equals("PREPAID")) {
                if (getActivity() != null) {
                    ((LandingActivity) getActivity()).setAccountServicesVisibility(false);
                }
            }
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        // The header uses the cached postpaid account number when it is present and not empty, and
        // the login id otherwise.
        String accountNumber;
        if (accountDetailsData != null && account.getAccountType().equals("POSTPAID")
                && !ValidationUtils.isEmpty(accountDetailsData.getAccountNumber())) {
            accountNumber = accountDetailsData.getAccountNumber();
        } else {
            accountNumber = LoginStatePrefs.getCurrentUserId();
        }

        // The helper builds the display name for the current user; greetings and the drawer use
        // the same name.
        String displayName = AccountDetailsHelper.createInstance(getActivity(), LoginStatePrefs.getCurrentUserId())
                .getDisplayName();

        // Prepaid headers show the formatted mobile number in every slot; other types show the
        // formatted account number and pass the raw number as the drawer's third value.
        if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
            ((LandingActivity) getActivity())
                    .setTitle(displayName, TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()));
            ((LandingActivity) getActivity())
                    .refreshDrawerInfo(displayName,
                            TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()),
                            TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()));
        } else {
            ((LandingActivity) getActivity()).setTitle(displayName, TextUtils.getFormattedAcctNumber(accountNumber));
            ((LandingActivity) getActivity())
                    .refreshDrawerInfo(displayName, TextUtils.getFormattedAcctNumber(accountNumber), accountNumber);
        }

        // CMS carousel items are limited to prepaid and active non-5G postpaid accounts.
        if ((!isPostpaid || accountDetailsData != null) && (isPrepaid || isActiveNon5GPostpaid)) {
            displayCMSCarousel();
        }

        // Greetings are rebuilt before the other carousel work. displayGreetings also hides every
        // dashboard card when details exist, and a later display*State call shows one again.
        displayGreetings(displayName);

        // This notification-driven item needs an ACTIVE account with a cached notification of this
        // type.
        if (accountDetailsData != null && accountDetailsData.getStatus().equals("ACTIVE")
                && ReceiveNotificationsDao.userHasNotificationWithType(LoginStatePrefs.getCurrentUserId(), "kwikset")) {
            KwiksetCarouselItemView kwiksetCarouselItemView = new KwiksetCarouselItemView(getActivity());
            kwiksetCarouselItemView.setOnClickDismissBtnListener(view -> onKwiksetCarouselDismiss(kwiksetCarouselItemView, view));
            CarouselItemSharedPrefs carouselItemSharedPrefs = new CarouselItemSharedPrefs();
            boolean hasKwiksetType = !ValidationUtils.isEmpty(
                    ReceiveNotificationsDao.getKwiksetNotificationType(LoginStatePrefs.getCurrentUserId()));
            boolean isNoLocationDeviation = hasKwiksetType
                    && ReceiveNotificationsDao.getKwiksetNotificationType(LoginStatePrefs.getCurrentUserId())
                    .equals("No Location Deviation");
            boolean isLocationDeviation = hasKwiksetType
                    && ReceiveNotificationsDao.getKwiksetNotificationType(LoginStatePrefs.getCurrentUserId())
                    .equals("Location Deviation");
            // The item shows when it has not been marked shown and either the type is Location
            // Deviation, or it is No Location Deviation and was dismissed before; in that case the
            // dismissed flag is reset so the item counts as fresh.
            if (carouselItemSharedPrefs.hasNotYetShown("No Location Deviation")
                    && (isNoLocationDeviation && carouselItemSharedPrefs.hasAlreadyDismiss("No Location Deviation")
                    || isLocationDeviation)) {
                if (isNoLocationDeviation) {
                    carouselItemSharedPrefs.setHasAlreadyDismiss("No Location Deviation", false);
                }
                notifViews.add(kwiksetCarouselItemView);
            }
        }

        // Queues the low-priority Freya takeover entry for prepaid accounts.
        if (account.getAccountType().equals("PREPAID")) {
            CampaignTakeOverPageHelper.createInstance().add(getFreyaImplementation());
        }

        // Prepaid accounts with a pending voucher process ask the presenter for vouchers, limited
        // by the voucher limit for the pending promo.
        if (account.getAccountType().equals("PREPAID")) {
            DiorUtil diorUtil = DiorUtil.INSTANCE;
            if (diorUtil.hasDiorPendingProcess()) {
                presenter.getDiorVouchers(context, diorUtil.getVoucherLimit(diorUtil.getDiorPendingProcessPromo(false)));
            }
        }

        // Postpaid accounts with cached details and no active upgrade takeover fetch the upgrade
        // voucher list.
        if (account.getAccountType().equals("POSTPAID")
                && !LoginStatePrefs.isUpgradeGetGiftTakeoverActive(LoginStatePrefs.getCurrentUserId())
                && AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId()) != null) {
            String upgradeGiftType = AccountDetailsDao.createAccountDetailsDaoInstance()
                    .getAccountDetails(LoginStatePrefs.getCurrentUserId()).getUpgradeGiftType();
            FeaturedPromos upgradeFelice = FeaturedPromos.UPGRADE_FELICE;
            // The upgrade gift type is compared case-insensitively with the UPGRADE_FELICE promo
            // code; a null gift type would throw here.
            if (upgradeGiftType.equalsIgnoreCase(upgradeFelice.getFeaturedPromo())) {
                presenter.getUpgradeGetAGiftVoucherList(upgradeFelice.getFeaturedPromo());
            }
        }

        // Medium-priority takeover entry. It builds campaign data from the cached survey and, when
        // a cached promo window for the named campaign exists, its valid dates. The campaign
        // carousel uses the prepaid or active non-5G rule, and the takeover also allows
        // auto-disconnected postpaid accounts.
        CampaignTakeOverPageHelper.createInstance().add(new CampaignTakeOverPageHelper.OnShowTakeOverPageListener() {
            @Override
            public CampaignPriority getPriority() {
                return CampaignPriority.MEDIUM;
            }

            @Override
            public void onShowTakeOverPage() {
                SurveyResponse surveyResponse = SurveyResponseDao.createSurveyResponseDaoInstance()
                        .getSurveyResponse(LoginStatePrefs.getCurrentUserId());
                CampaignData campaignData = null;
                SurveyData surveyData = surveyResponse != null
                        ? CampaignData.Util.findSurveyData(surveyResponse.getResult()) : null;
                // A failing date build is swallowed and leaves campaignData null, which is then
                // passed to the strategy as is.
                if (PromoDateDao.createDaoInstance().getPromoDate("MOTHERS_DAY_2019") != null) {
                    FeaturedPromoValidDateFactory validDateFactory =
                            new FeaturedPromoValidDateFactory(PromoDateDao.createDaoInstance());
                    try {
                        PromoValidDate promoValidDate = validDateFactory.makeDate("MOTHERS_DAY_2019");
                        campaignData = new CampaignData(surveyData, promoValidDate);
                    } catch (Exception e) {}
                }
                boolean isPostpaidAccount = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType()
                        .equals("POSTPAID");
                boolean isPrepaidAccount = account.getAccountType().equals("PREPAID");
                boolean isActiveNon5G = accountDetailsData != null && isPostpaidAccount
                        && "ACTIVE".equals(accountDetailsData.getStatus())
                        && !AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId());
                // Postpaid accounts without cached details get neither the campaign carousel nor
                // the takeover.
                if (!isPostpaidAccount || accountDetailsData != null) {
                    if (isPrepaidAccount || isActiveNon5G) {
                        presenter.getCampaignStrategy().showCampaignCarousel(campaignData);
                    }
                    // Compares the literal auto-disconnect status, the same value as TD_AUTO.
                    boolean isAutoDisconnected = isPostpaidAccount && accountDetailsData != null
                            && "AUTOMATICALLY DISCONNECTED".equals(accountDetailsData.getStatus());
                    if (isActiveNon5G || isAutoDisconnected || isPrepaidAccount) {
                        presenter.getCampaignStrategy().showCampaignTakeover(campaignData);
                    }
                }
            }
        });
        // show() runs the queued takeover entries. Each entry has a CampaignPriority: HIGH from
        // onRefreshDone, MEDIUM here and LOW for Freya.
        CampaignTakeOverPageHelper.createInstance().show();

        // The notification feature walkthrough is skipped for 5G accounts.
        if (!AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId())) {
            FeatureWalkthroughActivity.Util.showFeatureWalkthrough(getContext(), "KEY_FEATURE_WALKTHROUGH_NOTIFICATION");
        }

        // Prepaid accounts open the voucher takeover when its util reports it valid and it is not
        // already active. An IllegalStateException from startActivity on a detached fragment is
        // logged.
        if (account.getAccountType().equals("PREPAID")) {
            try {
                if (DiorUtil.INSTANCE.isValid()
                        && !LoginStatePrefs.isDiorTakeoverActive(LoginStatePrefs.getCurrentUserId())) {
                    startActivity(new Intent(context, DiorTakeOverActivity.class));
                }
            } catch (IllegalStateException e) {
                Log.e("BBAPP", e.toString());
            }
        }

        // Only postpaid accounts with cached details get the disconnect check; other cases hide
        // the disconnect card.
        if (accountDetailsData != null && account.getAccountType().equals("POSTPAID")) {
            onCheckTDStatus(accountDetailsData);
        } else {
            dashboardCardTdView.setVisibility(View.GONE);
        }

        // With no usage total cached, the non-unli and prepaid cards show their usage error.
        if (dataUsageResult != null && dataUsageResult.getTotal() != null) {
            displayDataUsage(dataUsageResult, promoDetailData);
        } else {
            mDashboardCardNonUnliView.showErrorDataUsage();
            mDashboardCardPrepaidView.showErrorDataUsage();
        }

        // Free-data items are offered only to prepaid accounts.
        if (account.getAccountType().equals("PREPAID")) {
            checkFree10GB(subscriptionsResponse);
        }

        ((LandingActivity) getActivity()).updateDrawerItems(account, promoDetailData, accountDetailsData);
        // Made visible here; the branches below decide which card inside it shows.
        navCardsContainer.setVisibility(View.VISIBLE);

        // The same unli rule as elsewhere, written as its negation: non-unli only for a cached
        // promo that is neither TRUE UNLI nor DAILY RESET and not at least 20 TB.
        if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
            displayPrepaidState();
        } else if (accountDetailsData != null && accountDetailsData.getStatus().equalsIgnoreCase("ACTIVE")) {
            if (promoDetailData != null && !promoDetailData.getPlanType().equalsIgnoreCase("TRUE UNLI")
                    && !promoDetailData.getPlanType().equalsIgnoreCase("DAILY RESET") && !is20TB(dataUsageResult)) {
                displayNonUnliState();
                mDashboardCardNonUnliView.setPaymentDetailsData(paymentDetailsData);
            } else {
                displayUnliState();
                mDashboardCardUnliView.setPaymentDetailsData(paymentDetailsData);
            }
        } else if (accountDetailsData == null && mDashboardCardUnliView.getVisibility() == View.VISIBLE) {
            // No cached details while the unli card is still visible shows that card's
            // account-details error.
            mDashboardCardUnliView.showErrorAccountDetails();
        }

        // The 5G check runs when details are missing or the status is ACTIVE; the presenter may
        // then call onShow5GPage.
        if (accountDetailsData == null || accountDetailsData.getStatus().equalsIgnoreCase("ACTIVE")) {
            getPresenter().show5GPageAndValidations(AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId()));
        }

        // Same gate as the CMS carousel above; request type 0 is the takeover request made on each
        // display pass.
        if ((!isPostpaid || accountDetailsData != null) && (isActiveNon5GPostpaid || isPrepaid)) {
            displayCMSTakeover(0);
        }

        // Profile completion runs for prepaid or ACTIVE postpaid accounts. A postpaid account
        // without details throws on getStatus, and a missing stored profile status throws inside
        // checkAccountStatus; both are logged.
        try {
            if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("PREPAID")
                    || accountDetailsData.getStatus().equals("ACTIVE")) {
                checkAccountStatus();
            }
        } catch (Exception e) {
            Log.d("ACCOUNT_STATUS", "ERROR", e);
        }

        // Runs after every carousel item has been added, because the layout depends on whether
        // notifViews is empty.
        onCheckUpdatedCarouselContents();

        // A second Sylvester trigger: usage is fully depleted now and the stored bucket is below
        // 100, that is 0, 50 or 80. For example, stored 80 and now 0 opens the takeover.
        if (isSylvesterEligible && lastTotalRemainingPercentage.compareTo(new BigDecimal("100.0")) == -1
                && totalRemainingPercentage.compareTo(new BigDecimal("0.0")) == 0) {
            showDataUsageAlert();
        }

        // Saves the current band for the next pass, but only when a usage total is cached;
        // otherwise the old bucket stays.
        if (dataUsageResult != null && dataUsageResult.getTotal() != null) {
            SylvesterLocalDataSourceImpl.create()
                    .setLastTotalRemainingPercentage(LoginStatePrefs.getCurrentUserId(),
                            getSylvesterTotalRemainingRange(dataUsageResult.getTotal()));
        }

        // Each stored custom error is shown once and then cleared; one that is still on screen
        // stays stored for a later pass.
        showCustomErrorDialog(dataUsageErrorDialog, dataUsageCustomError);
        showCustomErrorDialog(paymentDetailsErrorDialog, paymentDetailsCustomError);

        // hasCache comes from setHasPin; false means the user must set up or re-enter a PIN.
        if (!hasCache) {
            showNoPinDialog();
        }

        // Prepaid accounts check for a pending payment, which ends in showSuccessPendingGCash or
        // showFailPendingGCash.
        if (account.getAccountType().equals("PREPAID")) {
            presenter.showPendingGCashTransaction(LoginStatePrefs.getCurrentUserId());
        }

        // Feature maintenance runs last, after the page is fully drawn.
        MaintenanceManager.INSTANCE.checkFeatureMaintenance(getActivity());
    }

    /**
     * Dismiss handler for the notification carousel item. It removes the item, redraws the page,
     * then stores it as shown and dismissed under the No Location Deviation key.
     */
    private void onKwiksetCarouselDismiss(KwiksetCarouselItemView kwiksetCarouselItemView, View view) {
        notifViews.remove(kwiksetCarouselItemView);
        landingNotifsAdapter.notifyDataSetChanged();
        displayDetails();
        CarouselItemSharedPrefs carouselItemSharedPrefs = new CarouselItemSharedPrefs();
        carouselItemSharedPrefs.setHasAlreadyShown("No Location Deviation", true);
        carouselItemSharedPrefs.setHasAlreadyDismiss("No Location Deviation", true);
    }

    /**
     * Builds the tech tracker item and adds it when the user has not dismissed tracker items and
     * the account is active or prepaid. With null results, only the account check applies.
     */
    private void displayTechTracker(Results results) {
        techTrackerStatusView = new TechTrackerStatusView(getContext(), view -> onTechTrackerViewClick(results, view));
        techTrackerStatusView.populateDetails(results);

        boolean addNotif = false;

        // The status view is populated before this check, so it exists even when it is not added.
        if (results != null) {
            CarouselItemSharedPrefs sharedPrefs = new CarouselItemSharedPrefs();
            addNotif = results.getWorkOrderNumber().equalsIgnoreCase(results.getWorkOrderNumber()) &&
                    results.getStatus().equalsIgnoreCase(results.getStatus()) &&
                    sharedPrefs.hasUserAlreadyDismiss(LoginStatePrefs.getCurrentUserId(), "notif_type_tech_tracker") == false &&
                    isCurrentAccountActiveOrPrepaid();
        } else {
            addNotif = isCurrentAccountActiveOrPrepaid();
        }
        if(addNotif) {
            notifViews.add(techTrackerStatusView);
        }
    }

    /**
     * Shows the repair or migration work order item for ACTIVE accounts whose results ask for a
     * carousel, unless the user dismissed tracker items. Missing account details throw, and the
     * exception is logged.
     */
    private void checkTechTrackerNotifications(Results results) {
        try {
            String status = AccountDetailsDao.createAccountDetailsDaoInstance()
                    .getAccountDetails(LoginStatePrefs.getCurrentUserId()).getStatus();
            CarouselItemSharedPrefs carouselItemSharedPrefs = new CarouselItemSharedPrefs();
            if (status.equalsIgnoreCase("ACTIVE") && results != null && results.getShowCarousel()
                    && !carouselItemSharedPrefs.hasUserAlreadyDismiss(LoginStatePrefs.getCurrentUserId(), "notif_type_tech_tracker")) {
                showRepairWorkOrderCarousel(results);
            }
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * True for any prepaid account, or for cached details whose status is exactly ACTIVE.
     */
    private boolean isCurrentAccountActiveOrPrepaid() {
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        boolean isPrepaid = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType()
                .equalsIgnoreCase("PREPAID");
        return isPrepaid || (accountDetailsData != null && accountDetailsData.getStatus().equals("ACTIVE"));
    }

    /**
     * Opens the content freebie takeover once, when cached content has a freebie, the takeover is
     * not active, the user has not dismissed it and it has not been shown. Errors are printed and
     * skipped.
     */
    private void onCheckPostpaidFreebies() {
        try {
            TakeoverPageSharedPrefs takeoverPageSharedPrefs = new TakeoverPageSharedPrefs();
            Content content = ContentDao.createContentsDaoInstance()
                    .getContent(LoginStatePrefs.getCurrentUserId());
            boolean hasAlreadyShown = takeoverPageSharedPrefs.hasAlreadyShown(TakeoverPageSharedPrefs.TakeoverPage.CONTENT_FREEBIE);
            boolean canShow = takeoverPageSharedPrefs
                    .hasNotAlreadyDismissedForUser(LoginStatePrefs.getCurrentUserId(), TakeoverPageSharedPrefs.TakeoverPage.CONTENT_FREEBIE);
            // All four conditions must hold; hasAlreadyShown is global, while the dismissal is
            // stored per user.
            if(content != null && content.hasFreebie() &&
                    ContentFreebieTakeoverActivity.isNotActive() && canShow && !hasAlreadyShown) {
                Intent intent = new Intent(getContext(), ContentFreebieTakeoverActivity.class);
                startActivity(intent);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Layout with both greetings hidden and only the carousel shown, rebuilt from notifViews.
     */
    private void hideAllGreetings() {
        mGreetingsGroup.setVisibility(View.GONE);
        mGreetingsGroupHeader.setVisibility(View.GONE);
        mNofiGroup.setVisibility(View.VISIBLE);
        updateNotifCarousel(notifViews);
    }

    /**
     * Layout for a carousel with items. It hides the big greeting and keeps the small header,
     * except for non-active DIY or postpaid accounts and 5G accounts. It then hides the beach
     * image, puts the current card in carousel frame and rebuilds the pager.
     */
    private void hideBigGreetings() {
        AccountDetailsData accountDetailsData = AccountDetailsDao
                .createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());

        mGreetingsGroup.setVisibility(View.GONE);
        AccountDetailsHelper helper = AccountDetailsHelper.createInstance(getContext(), LoginStatePrefs.getCurrentUserId());

        // Non-active DIY or postpaid accounts with cached details lose the header too.
        if(("DIY".equals(helper.getAccountType()) ||
                "POSTPAID".equals(helper.getAccountType())) &&
                accountDetailsData != null &&
                !accountDetailsData.getStatus().equalsIgnoreCase("ACTIVE")) {
            mGreetingsGroupHeader.setVisibility(View.GONE);
        } else if(AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId())) {
            mGreetingsGroupHeader.setVisibility(View.GONE);
        } else {
            mGreetingsGroupHeader.setVisibility(View.VISIBLE);
        }

        if(imgBeach != null) imgBeach.setVisibility(View.GONE);

        // Same card choice as beachUi, with the carousel-mode frame fixed to true.
        int dashBoard = this.dashBoard;
        if (dashBoard == 0) {
            mDashboardCardUnliView.updateFrame(this.getContext(), true);
        } else if (dashBoard == 1) {
            mDashboardCardNonUnliView.updateFrame(this.getContext(), true);
        } else {
            mDashboardCardPrepaidView.updateFrame(this.getContext(), true);
        }

        mNofiGroup.setVisibility(View.VISIBLE);
        updateNotifCarousel(notifViews);
    }

    /**
     * Rebuilds both greeting views. It uses the first active, not deleted asset whose start to end
     * window contains now, taking its base URL (with a trailing slash added when missing) and its
     * images. With no match, both views get an empty URL and an empty image list.
     */
    private void displayGreetings(String displayName) {

        if (imgBeach != null) imgBeach.setVisibility(View.GONE);

        // Cleared before adding, so repeated passes do not stack greeting views.
        mGreetingsGroup.removeAllViews();
        mGreetingsGroupHeader.removeAllViews();

        // Hides every card when details are cached; the caller later shows the chosen one.
        if (AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId()) != null) {
            mDashboardCardUnliView.setVisibility(View.GONE);
            mDashboardCardNonUnliView.setVisibility(View.GONE);
            mDashboardCardPrepaidView.setVisibility(View.GONE);
        }

        String baseImageUrl = "";

        Date date = new Date();
        Locale locale = Locale.getDefault();
        // The 'Z' is a quoted literal, so the format is set to UTC to read the timestamps.
        // Now is formatted and parsed back so both sides of the comparison go through the same
        // format.
        final SimpleDateFormat iso8601Format = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
        iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));

        AssetSharedPrefs assetSharedPrefs = new AssetSharedPrefs(getActivity());
        AssetsResponse assetsResponse = assetSharedPrefs.get();

        // Stays empty unless an asset matches, so the views get an empty list rather than null.
        List<AssetImages> images = new ArrayList<>();

        // No stored assets leaves the defaults.
        if (assetsResponse != null) {

            for(AssetData assetsData: assetsResponse.getResults()) {
                if (assetsData != null) {
                    try {
                        // Both ends are inclusive; an asset whose end equals now still qualifies.
                        // An asset with an unparseable date throws, is logged and is skipped.
                        if(assetsData.getStatus().equalsIgnoreCase("ACTIVE") && !assetsData.isDeleted()
                                && !ValidationUtils.isEmpty(assetsData.getStartDate()) && !ValidationUtils.isEmpty(assetsData.getEndDate())
                                && iso8601Format.parse(assetsData.getStartDate()).getTime() <= iso8601Format.parse(iso8601Format.format(date)).getTime()
                                && iso8601Format.parse(assetsData.getEndDate()).getTime() >= iso8601Format.parse(iso8601Format.format(date)).getTime()) {

                            // The slash lets image paths be appended straight onto the base URL.
                            if (!assetsData.getBaseUrl().endsWith("/")) {
                                baseImageUrl = assetsData.getBaseUrl() + "/";
                            } else {
                                baseImageUrl = assetsData.getBaseUrl();
                            }

                            // The first match wins because of the break below.
                            images = assetsData.getAssetImageList();

                            break;
                        }

                    } catch (Exception e) {
                        Log.e("BBAPP", e.toString());
                    }
                }
            }
        }

        // New greeting views are created each pass and given the same URL and images.
        mGreetingsView = new GreetingsView(getActivity());
        mGreetingsView.applyImageURL(baseImageUrl, images);
        mGreetingsView.setDisplayName(displayName);

        mGreetingsGroup.addView(mGreetingsView);

        mGreetingsSmallView = new GreetingsSmallView(getActivity());
        mGreetingsSmallView.applyImageURL(baseImageUrl, images);
        mGreetingsSmallView.setDisplayName(displayName);

        mGreetingsGroupHeader.addView(mGreetingsSmallView);
    }

    /**
     * Sets a fresh adapter and keeps the current page when it is still in range. Page 2 survives a
     * rebuild to 4 items but not to 2. Navigation arrows show only with two or more items.
     */
    private void updateNotifCarousel(List<View> views) {

        // Read before setAdapter, which resets the pager's position.
        int ctr = vpNotifs.getCurrentItem();

        // The adapter gets the same list reference, so later removals plus notifyDataSetChanged
        // update it.
        landingNotifsAdapter = new LandingNotifsAdapter(getContext(), views);
        vpNotifs.setAdapter(landingNotifsAdapter);
        pivNotif.setCount(views.size());

        // With one item or none, the arrows are made invisible but keep their space.
        if (views.size() > 1) {
            rlNotifNavigationControls.setVisibility(View.VISIBLE);
            // An out-of-range page leaves the pager at the position setAdapter gave it.
            if (ctr < views.size()) {
                vpNotifs.setCurrentItem(ctr);
                pivNotif.setSelection(ctr);
            }
            setCarouselNavigationListener();
        } else {
            rlNotifNavigationControls.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Re-set on each multi-item rebuild; the handlers read the current pager state when tapped.
     */
    private void setCarouselNavigationListener() {
        imgNext.setOnClickListener(this::goToNextNotif);
        imgPrevious.setOnClickListener(this::goToPreviousNotif);
    }

    /**
     * Moves one page forward; ViewPager clamps an index past the last page, so nothing changes on
     * the last page.
     */
    private void goToNextNotif(View view) {
        if (vpNotifs.getCurrentItem() < notifViews.size()) {
            vpNotifs.setCurrentItem(vpNotifs.getCurrentItem() + 1);
        }
    }

    /**
     * Moves one page back, and stops at the first page.
     */
    private void goToPreviousNotif(View view) {
        if (vpNotifs.getCurrentItem() > 0) {
            vpNotifs.setCurrentItem(vpNotifs.getCurrentItem() - 1);
        }
    }

    /**
     * Verified accounts activate directly through the presenter. Other accounts first get an OTP,
     * whose success opens modem selection.
     */
    private void activateFree10Gb(boolean accountVerified) {
        tooltipListener.closeTooltip();

        if(accountVerified) {
            progressDialogHelper.show();
            getPresenter().free10GB(LoginStatePrefs.getCurrentUserId());
        } else {
            onPreOtpVerificationForFree10Gb();
        }
    }

    /**
     * Shows the loader and asks for an OTP for the current user, with the device id; the answer
     * arrives in onSuccessSendOtp, onFailSendOtp or onMaxAttempt.
     */
    private void onPreOtpVerificationForFree10Gb() {
        progressDialogHelper.show();
        // The application context is used to read the device id.
        String deviceId = AppUtils.getDeviceID(getContext().getApplicationContext());
        getPresenter().sendOtp(LoginStatePrefs.getCurrentUserId(),
                false,
                false, deviceId);
    }

    /**
     * Chooses at most one free-data item for a prepaid account, checked in order, returning after
     * adding one. First, a completed item when the free data is fresh or the async order completed
     * and the user has not dismissed it. Then, only when not yet availed: an in-queue item, a
     * failed item not yet dismissed, or a claim item when eligible and SMS is not exhausted.
     * Otherwise the carousel group is hidden, unless unavailed with items present;
     * onCheckUpdatedCarouselContents later sets the final layout.
     */
    private void checkFree10GB(SubscriptionsResponse subscriptionsResponse) {
        PendingOrderQueueDao pendingOrderQueueDao = PendingOrderQueueDao.createPendingOrderQueueDaoInstance();
        CarouselItemSharedPrefs carouselItemSharedPrefs = new CarouselItemSharedPrefs();

        if (subscriptionsResponse != null) {
            // The availed flag is updated from the subscriptions list when one is cached, so the
            // checks below see the latest state.
            LoginStatePrefs.setFree10GbAvailed(LoginStatePrefs.getCurrentUserId(),
                    SubscriptionUtils.isFree10GbActivated(subscriptionsResponse.getResults(), getActivity()));
        }

        // Dismissal of the completed item is stored per user.
        boolean hasUserViewAlreadyFree10GbActivationCarousel
                = carouselItemSharedPrefs.hasUserAlreadyDismiss(LoginStatePrefs.getCurrentUserId(),
                "notif_free10gb_activated");

        // The completed item is checked before the availed guard, so it can show after activation.
        if ((LoginStatePrefs.isFree10GbFresh(LoginStatePrefs.getCurrentUserId()) ||
                pendingOrderQueueDao.isFree10GbAsyncCompleted(LoginStatePrefs.getCurrentUserId())) &&
                !hasUserViewAlreadyFree10GbActivationCarousel) {
            showFree10GbCompletedCarousel(carouselItemSharedPrefs);
            return;
        }

        // Availed accounts skip the offers and fall through to hiding the carousel group.
        if (!LoginStatePrefs.isFree10GbAvailed(LoginStatePrefs.getCurrentUserId())) {
            if (pendingOrderQueueDao.isFree10GbInQueue(LoginStatePrefs.getCurrentUserId()) &&
                    !LoginStatePrefs.isFree10GbAvailed(LoginStatePrefs.getCurrentUserId())) {
                showFree10GbInQueueCarousel();
                return;
            }

            // A failed item is offered only once per user, until it is dismissed.
            if (pendingOrderQueueDao.isFree10GbAsyncFailed(LoginStatePrefs.getCurrentUserId()) &&
                    !carouselItemSharedPrefs.hasUserAlreadyDismiss(LoginStatePrefs.getCurrentUserId(), "notif_free10gb_failed") &&
                    !LoginStatePrefs.isFree10GbAvailed(LoginStatePrefs.getCurrentUserId())) {
                showFree10GbFailedCarousel(carouselItemSharedPrefs);
                return;
            }

            // With no cached subscriptions, offline eligibility decides. With subscriptions, the
            // list itself must show no activation. In both cases SMS must not be exhausted.
            if ((!LoginStatePrefs.isFree10GbAvailed(LoginStatePrefs.getCurrentUserId()) &&
                    subscriptionsResponse == null && LoginStatePrefs.isOfflineEligibleForFree10Gb(LoginStatePrefs.getCurrentUserId()) &&
                    !ExhaustionUtil.isSmsExhausted(LoginStatePrefs.getCurrentUserId())) ||
                    (!LoginStatePrefs.isFree10GbAvailed(LoginStatePrefs.getCurrentUserId()) &&
                            subscriptionsResponse != null &&
                            !SubscriptionUtils.isFree10GbActivated(subscriptionsResponse.getResults(), getActivity()) &&
                            !ExhaustionUtil.isSmsExhausted(LoginStatePrefs.getCurrentUserId()))) {
                showFree10GbClaimCarousel();
                return;
            }

            // When other items exist, the carousel group is left visible.
            if (!notifViews.isEmpty()) {
                return;
            }
        }

        // Reached when the account already availed or no offer applied with an empty carousel.
        hideNotifGroup();
    }

    /**
     * Completed item with only a dismiss button. Dismissal is stored per user, the item is
     * removed, and the carousel group hides when nothing is left.
     */
    private void showFree10GbCompletedCarousel(CarouselItemSharedPrefs carouselItemSharedPrefs) {
        GenericCarouselItemView freeGB10CompletedCarouselItem = new GenericCarouselItemView(
                getContext(),
                getString(R.string.completed_free_10_gb_carousel_title),
                "",
                getString(R.string.dismiss),
                null);

        // The listener is attached after construction because it must refer to the item itself.
        freeGB10CompletedCarouselItem.setCallToActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carouselItemSharedPrefs.setUserHasAlreadyDismiss(LoginStatePrefs.getCurrentUserId(),
                        "notif_free10gb_activated",
                        true);
                notifViews.remove(freeGB10CompletedCarouselItem);
                landingNotifsAdapter.notifyDataSetChanged();
                // Only the group is hidden here; no full layout check runs.
                if (notifViews.isEmpty()) {
                    hideNotifGroup();
                }
            }
        });
        freeGB10CompletedCarouselItem.setPositiveTextColor(getResources().getColor(R.color.activate_now_color));
        notifViews.add(freeGB10CompletedCarouselItem);
    }

    /**
     * Failed-activation item. Its button marks it dismissed for the user and opens a support link
     * chosen by the saved modem type.
     */
    private void showFree10GbFailedCarousel(CarouselItemSharedPrefs carouselItemSharedPrefs) {
        GenericCarouselItemView freeGb10FailedCarousel = new GenericCarouselItemView(
                getContext(),
                getString(R.string.failed_free_10_gb_carousel_title),
                getString(R.string.failed_free_10_gb_spiel),
                getString(R.string.click_here),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carouselItemSharedPrefs.setUserHasAlreadyDismiss(LoginStatePrefs.getCurrentUserId(),
                                "notif_free10gb_failed",
                                true);

                        // The modem type is compared with equals, so it must not be null.
                        String modemType = VerifPrefs.getModemType(LoginStatePrefs.getCurrentUserId());
                        String link;

                        if (modemType.equals(Free10GBAnalytics.ModemType.THE_BOX.getModem())) {
                            link = "http://m.me/example-page?ref=set_up_xpw_button";
                        } else {
                            link = "http://m.me/example-page?ref=set_up_hpw_button";
                        }

                        MiscUtils.openUrl(getContext(), link);
                    }
                });
        freeGb10FailedCarousel.setPositiveTextColor(getResources().getColor(R.color.activate_now_color));
        notifViews.add(freeGb10FailedCarousel);
    }

    /**
     * Pending item with no buttons; it stays until a later pass no longer sees the order in the
     * queue.
     */
    private void showFree10GbInQueueCarousel() {
        GenericCarouselItemView freeGb10PendingCarousel = new GenericCarouselItemView(
                getContext(),
                getString(R.string.pending_free_10_gb_carousel_title),
                getString(R.string.pending_free_10_gb_spiel),
                null,
                null);
        notifViews.add(freeGb10PendingCarousel);
    }

    /**
     * Claim item. The message and the activation path both depend on whether the account is
     * verified.
     */
    private void showFree10GbClaimCarousel() {
        Free10GbView free10GbView = new Free10GbView(getContext());

        // Read once, so the message and the click handler use the same value.
        boolean isAccountVerified = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).isVerified();

        free10GbView.setFree10GbMessage(getContext().getString(isAccountVerified ?
                R.string.activate_free_10_gb_spiel_verified :
                R.string.activate_free_10_gb_spiel_non_verified));

        free10GbView.setActivateFree10GbListener(() -> activateFree10Gb(isAccountVerified));
        notifViews.add(free10GbView);
    }

    /**
     * Opens the full-page error for REQUEST_FULLPAGE_ERROR; onActivityResult either retries or
     * exits, depending on the result and the flag.
     */
    private void showFullpageError(boolean isExitApp) {
        Intent intent = new Intent(getContext(), ErrorFullPageActivity.class);
        intent.putExtra("extra_is_exit_app", isExitApp);
        startActivityForResult(intent, REQUEST_FULLPAGE_ERROR);
    }

    /**
     * Forces a reload now when an hour has passed since the user's stored refresh time. Otherwise
     * it schedules one task at the due time. If the host is in the foreground and the fragment
     * visible at that time, the reload runs on the UI thread; if not, needsRefresh is set so the
     * next loadDetails forces it.
     */
    public void checkRefreshData() {
        long lastTimeRefreshed = LoginStatePrefs.getLastRefreshTimeStamp(LoginStatePrefs.getCurrentUserId());
        long nowTimeStamp = new Date().getTime();

        // Due time is the last refresh plus one hour; a last refresh at 1,000,000 ms gives
        // 4,600,000 ms.
        long timeToRefresh = lastTimeRefreshed + REFRESH_TIME;

        // Due or overdue means the auto-refreshed flag is set and the reload starts right away.
        if (nowTimeStamp >= timeToRefresh) {
            FeaturedPrepaidPromoImpl.setAutoRefreshed(true);
            loadUserDetails(true);
        } else {
            // Each call adds a task to the same Timer. When several are queued, the first one to
            // run cancels the Timer, and Timer.cancel discards the rest.
            getTimer().schedule(new TimerTask() {
                private void reloadOnUiThread() {
                    loadUserDetails(true);
                }

                @Override
                public void run() {
                    FeaturedPrepaidPromoImpl.setAutoRefreshed(true);
                    // The activity is cast to LandingActivity to ask whether it is in the
                    // foreground.
                    if (getActivity() != null && ((LandingActivity) getActivity()).isInForeground() &&
                            isVisible()) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> reloadOnUiThread());
                        }
                    } else {
                        setNeedsRefresh(true);
                    }
                    // The Timer is cancelled and dropped after one run; getTimer makes a new one
                    // for the next schedule.
                    getTimer().cancel();
                    getTimer().purge();
                    timer = null;
                }
            }, new Date(timeToRefresh));
        }
    }

    /**
     * Marks data as fresh, stores now as the refresh time and schedules the next hourly reload.
     * Unlike checkRefreshData, its task calls loadUserDetails on the Timer's own thread.
     */
    private void resetRefreshTimer() {
        dataHasRefreshed = true;
        LoginStatePrefs.setLastRefreshTimeStamp(LoginStatePrefs.getCurrentUserId(), new Date().getTime());
        // Same self-cancelling pattern as the other timer tasks.
        getTimer().schedule(new TimerTask() {
            @Override
            public void run() {
                FeaturedPrepaidPromoImpl.setAutoRefreshed(true);
                if (getActivity() != null && ((LandingActivity) getActivity()).isInForeground() &&
                        isVisible()) {
                    loadUserDetails(true);
                } else {
                    setNeedsRefresh(true);
                }
                getTimer().cancel();
                getTimer().purge();
                timer = null;
            }
        }, new Date(System.currentTimeMillis() + REFRESH_TIME));
    }

    /**
     * Returns the current Timer, or creates one after a task or onDestroyView cleared the field.
     */
    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        return timer;
    }

    /**
     * Prepaid reads the first local KYC row for the user, and no row means nothing is editable.
     * Other types check the mobile and email nominations in the cached details.
     */
    private boolean hasEditable(String acctType) {
        boolean hasEditable = false;
        if (acctType.equals("PREPAID")) {
            List<KycModel> firstKycList = SQLite.select()
                    .from(KycModel.class)
                    .where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId()))
                    .queryList();

            // An empty KYC result returns false, which the caller treats as nothing left to edit.
            if (firstKycList.isEmpty()) return false;

            KycModel kycModel = firstKycList.get(0);
            hasEditable = kycModel.isEmailEditable() || kycModel.isMobileEditable();
        } else {
            // The postpaid path expects cached details with nominations; a missing record throws
            // into the caller's catch.
            AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance()
                    .getAccountDetails(LoginStatePrefs.getCurrentUserId());

            hasEditable = accountDetailsData.getNominations().getMobileNomination().isEditable()
                    || accountDetailsData.getNominations().getEmailNomination().isEditable();
        }
        return hasEditable;
    }

    /**
     * Reads the stored profile status JSON and chooses a completion item. An incomplete profile
     * gets the first-time item. A complete profile that is updated, or has nothing editable, gets
     * the reconfirmation item when the completion voucher was claimed, the profile was updated and
     * its voucher is unclaimed; with an unclaimed completion voucher it gets the first-time item.
     * A complete profile not updated with editable fields gets the confirm dialog.
     */
    private void checkAccountStatus() throws Exception {
        // The key is built per user by the carousel class.
        String statusValue = GlobeAtHomeBasePreferences.readString(AppPenetrationCarousel.Companion.getKey(LoginStatePrefs.getCurrentUserId()));

        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing stored value makes the next line
        // throw, and the caller logs it.
        ProfileStatusResponse profileStatusResponse = gson.fromJson(statusValue, ProfileStatusResponse.class);
        String acctType = LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId());

        // Both account types use the first-time confirmation promo code here.
        if (!profileStatusResponse.isCompleted()) {
            // Show complete your profile
            boolean isPrepaid = acctType.equals("PREPAID");
            if (isPrepaid) {
                String promoCode = FeaturedPromos.ATLAS_FIRST_TIME_CONFIRMATION_REWARDS.getFeaturedPromo();
                prepaidCompletion(promoCode, profileStatusResponse.isCompleted());
            } else {
                String promoCode = FeaturedPromos.ATLAS_FIRST_TIME_CONFIRMATION_REWARDS.getFeaturedPromo();
                postpaidCompletion(promoCode, profileStatusResponse.isCompleted());
            }
        } else if (profileStatusResponse.isUpdated() || !hasEditable(acctType)) {
            // Show re-confirm your profile
            if (profileStatusResponse.isCompletedVoucherClaimed()) {
                // With a claimed completion voucher, a profile that is not updated, or whose
                // update voucher was claimed, gets no item.
                if (!profileStatusResponse.isUpdatedVoucherClaimed() && profileStatusResponse.isUpdated()) {
                    boolean isPrepaid = acctType.equals("PREPAID");
                    if (isPrepaid) {
                        String promoCode = FeaturedPromos.ATLAS_CONSTANT_RECONFIRMATION_REWARDS.getFeaturedPromo();
                        prepaidCompletion(promoCode, profileStatusResponse.isUpdated());
                    } else {
                        String promoCode = FeaturedPromos.ATLAS_CONSTANT_RECONFIRMATION_REWARDS.getFeaturedPromo();
                        postpaidCompletion(promoCode, profileStatusResponse.isUpdated());
                    }
                }
            } else if (profileStatusResponse.isCompleted()) {
                boolean isPrepaid = acctType.equals("PREPAID");
                if (isPrepaid) {
                    String promoCode = FeaturedPromos.ATLAS_FIRST_TIME_CONFIRMATION_REWARDS.getFeaturedPromo();
                    prepaidCompletion(promoCode, profileStatusResponse.isCompleted());
                } else {
                    String promoCode = FeaturedPromos.ATLAS_FIRST_TIME_CONFIRMATION_REWARDS.getFeaturedPromo();
                    postpaidCompletion(promoCode, profileStatusResponse.isCompleted());
                }
            }

        } else {
            // Complete, not updated and still editable: the user is asked to confirm the details.
            showConfirmVerificationDialog();
        }

    }

    /**
     * True only when now lies strictly between the cached promo's start and end. Equal bounds
     * return false, and so do no cached promo or a parse failure.
     */
    private boolean isFirstTimeCompletion(String code) {
        PromoDateDao promoDateDao = PromoDateDao.createDaoInstance();
        CmsablePromoDateResult promoDate = promoDateDao.getPromoDate(code);
        boolean displayConfirmPageWhenComplete = false;
        if (promoDate != null) {
            SimpleDateFormat iso8601Format = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

            try {
                Date currentDate = iso8601Format.parse(DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                Date startDate = iso8601Format.parse(promoDate.getStartDate());
                Date endDate = iso8601Format.parse(promoDate.getEndDate());

                // Returns false without comparing when the current timestamp could not be parsed.
                if (currentDate == null) return displayConfirmPageWhenComplete;

                // after and before are both strict, so a start equal to now does not count.
                if (currentDate.after(startDate) && currentDate.before(endDate)) {
                    displayConfirmPageWhenComplete = true;
                }
            } catch (Exception e) {
                Log.e("FIRST-TIME-COMPLETION", "ERROR", e);
            }
        }
        return displayConfirmPageWhenComplete;
    }

    /**
     * Scores prepaid profile completeness from the first KYC row and adds the completion item at
     * the front of the carousel. Rewards are turned off outside the promo window.
     */
    private void prepaidCompletion(String code, boolean isNoEditable) {
        List<KycModel> kycModels = SQLite.select()
                .from(KycModel.class)
                .where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId()))
                .queryList();
        if (!kycModels.isEmpty()) {
            try {
                KycModel kycModel = kycModels.get(0);

                // Starts at 0, so a row with no email and no mobile scores 0.
                int completeness = 0;

                // Both verified gives 100, lowered to 90 when either field can still be edited.
                if(kycModel.isEmailOtpVerified() && kycModel.isMobileOtpVerified()) {
                    completeness = 100;
                    if (kycModel.isMobileEditable() || kycModel.isEmailEditable()) {
                        completeness = 90;
                    }
                } else {
                    // Otherwise 25 for an email plus 25 if it is verified, and 25 for a mobile
                    // plus 25 if it is verified. An unverified email and a verified mobile give 25
                    // + 25 + 25 = 75.
                    if (!ValidationUtils.isEmpty(kycModel.getEmail())) {
                        completeness = 25;
                        if(kycModel.isEmailOtpVerified()) {
                            completeness += 25;
                        }
                    }
                    if (!ValidationUtils.isEmpty(kycModel.getMobile())) {
                        completeness += 25;
                        if(kycModel.isMobileOtpVerified()){
                            completeness += 25;
                        }
                    }
                }

                // The promo window is checked by its fixed code, whatever code was passed in.
                boolean displayConfirmPageWhenComplete = isFirstTimeCompletion("ATLAS_FIRST_TIME_CONFIRMATION_REWARDS");

                AppPenetrationCarousel appPrepaidPenetration = new AppPenetrationCarousel(context);
                // The carousel gets the presenter and loader so its own actions can run requests.
                appPrepaidPenetration.setState(completeness, presenter, progressDialogHelper, code);
                // Outside the promo window the item still shows, but without its reward.
                if (!displayConfirmPageWhenComplete) {
                    appPrepaidPenetration.offReward();
                }
                // A full score outside the promo window adds no item.
                if (completeness == 100 && !displayConfirmPageWhenComplete) {
                    return;
                }
                // A full score also adds no item when the caller's flag is false.
                if (completeness == 100 && !isNoEditable) {
                    return;
                }
                // Inserted at index 0 so it is the first carousel page.
                notifViews.add(0, appPrepaidPenetration);
            } catch (Exception e) {
                Log.e("KYC_DECRYPTION", "ERROR", e);
            }
        }
    }

    /**
     * Same scoring as prepaidCompletion, built from the postpaid nominations in the cached
     * details.
     */
    private void postpaidCompletion(String code, boolean isNoEditable) {
        AccountDetailsData accountDetailsData = AccountDetailsDao
                .createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());
        if (accountDetailsData != null) {
            String mobileValue = "";
            String emailValue = "";

            // The nominated value is used unless it is the literal None; otherwise the account's
            // own mobile is used when it is present and not None.
            if (!accountDetailsData.getNominations().getMobileNomination().getValue().equals("None")) {
                mobileValue = accountDetailsData.getNominations().getMobileNomination().getValue();
            } else if (!accountDetailsData.getMobileNumber().equals("None") && !ValidationUtils.isEmpty(accountDetailsData.getMobileNumber())) {
                mobileValue = accountDetailsData.getMobileNumber();
            }

            if (!accountDetailsData.getNominations().getEmailNomination().getValue().equals("None")) {
                emailValue = accountDetailsData.getNominations().getEmailNomination().getValue();
            } else if (!accountDetailsData.getEmailAddress().equals("None") && !ValidationUtils.isEmpty(accountDetailsData.getEmailAddress())) {
                emailValue = accountDetailsData.getEmailAddress();
            }

            // Scores 0 when neither a mobile nor an email value was found.
            int completeness = 0;

            // Both nominations verified gives 100, or 90 when either one is still editable.
            if (accountDetailsData.getNominations().getMobileNomination().isVerified() && accountDetailsData.getNominations().getEmailNomination().isVerified()) {
                completeness = 100;
                if (accountDetailsData.getNominations().getEmailNomination().isEditable() || accountDetailsData.getNominations().getMobileNomination().isEditable()) {
                    completeness = 90;
                }
            } else {
                if (!ValidationUtils.isEmpty(mobileValue)) {
                    completeness = 25;
                    if (accountDetailsData.getNominations().getMobileNomination().isVerified()) {
                        completeness += 25;
                    }
                }
                if (!ValidationUtils.isEmpty(emailValue)) {
                    completeness += 25;
                    if (accountDetailsData.getNominations().getEmailNomination().isVerified()) {
                        completeness += 25;
                    }
                }
            }

            // Same fixed promo window check as the prepaid path.
            boolean displayConfirmPageWhenComplete = isFirstTimeCompletion("ATLAS_FIRST_TIME_CONFIRMATION_REWARDS");

            AppPenetrationCarousel appPostpaidPenetration = new AppPenetrationCarousel(context);
            appPostpaidPenetration.setState(completeness, presenter, progressDialogHelper, code);
            if (!displayConfirmPageWhenComplete) {
                appPostpaidPenetration.offReward();
            }
            if (completeness == 100 && !displayConfirmPageWhenComplete) {
                return;
            }
            if (completeness == 100 && !isNoEditable) {
                return;
            }
            // Inserted first, like the prepaid item.
            notifViews.add(0, appPostpaidPenetration);
        }
    }

    /**
     * Creates the dialog once and shows it as non-cancelable. Later calls re-show the same
     * instance only when the companion reports it is not showing, and a failed show is logged.
     */
    private void showConfirmVerificationDialog() {
        if (this.confirmVerificationDialogFragment == null) {
            this.confirmVerificationDialogFragment = new ConfirmVerificationDialogFragment();
            this.confirmVerificationDialogFragment.setCancelable(false);
            this.confirmVerificationDialogFragment.show(getActivity().getSupportFragmentManager(), "CONFIRM_DIALOG");

        } else {
            // The companion flag keeps a second copy from stacking on top of a visible one.
            if(!ConfirmVerificationDialogFragment.Companion.isShowing()) {
                try {
                    this.confirmVerificationDialogFragment.setCancelable(false);
                    this.confirmVerificationDialogFragment.show(getActivity().getSupportFragmentManager(), "CONFIRM_DIALOG");
                } catch (Exception e) {
                    Log.e("CONFIRMATION", "ERROR", e);
                }
            }
        }
    }

    /**
     * Builds the remaining-data alert. TOTAL and any other unknown type use the text without a
     * plan word, while MONTHLY and DAILY include it. Monthly and total alerts have no dismiss
     * button; daily adds one that removes the alert and re-checks the layout.
     */
    @Override
    public void onDataUsageAlertRemaining(double value, String uom, String planType) {
        String alertMessage;
        // Double.toString keeps the decimal form, so 1.5 GB is shown as 1.5.
        if (!planType.equalsIgnoreCase(MONTHLY) && !planType.equals(DAILY)) {
            alertMessage = getString(R.string.data_remaining_alert_message_prepaid_placeholder,
                    Double.toString(value), uom);
        } else {
            alertMessage = getString(R.string.data_remaining_alert_message_placeholder,
                    Double.toString(value), uom, planType);
        }

        // For a type that matches none of these, no new view is made and the previous
        // dataUsageAlertView field is used below.
        if(planType.equalsIgnoreCase(MONTHLY) ||
                planType.equalsIgnoreCase(TOTAL)) {
            dataUsageAlertView = new DataUsageAlertView(getContext(),
                    getString(R.string.data_usage_alert),
                    alertMessage);

        } else if(planType.equalsIgnoreCase(DAILY)) {
            dataUsageAlertView = new DataUsageAlertView(getContext(),
                    getString(R.string.data_usage_alert),
                    alertMessage,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifViews.remove(dataUsageAlertView);
                            landingNotifsAdapter.notifyDataSetChanged();

                            onCheckUpdatedCarouselContents();
                        }
                    });
        }

        // The message is set again after construction on both paths.
        dataUsageAlertView.setAlertMessage(alertMessage);
        notifViews.add(dataUsageAlertView);
    }

    /**
     * Builds the usage-consumed alert. Below full depletion the message shows usage and quota with
     * their units. At full depletion a per-plan maximum message is used, and an unknown plan gives
     * empty text. Dismiss buttons follow the same rule as onDataUsageAlertRemaining.
     */
    @Override
    public void onDataUsageAlertConsumed(double usage, String usageUom, double quota, String quotaUom, String planType, boolean maxDepletionPercentage) {
        String alertMessage;
        // maxDepletionPercentage comes from displayDataUsage and is true at 100 percent depleted
        // or more.
        if(!maxDepletionPercentage) {
            alertMessage = getString(R.string.data_usage_alert_message_placeholder,
                    Double.toString(usage), usageUom, Double.toString(quota), quotaUom, planType);
        } else {
            // Each plan type has its own maximum-depletion text.
            if (planType.equalsIgnoreCase(MONTHLY)) {
                alertMessage = getString(R.string.data_usage_alert_message_monthly_max_placeholder);
            } else if (planType.equalsIgnoreCase(DAILY)) {
                alertMessage = getString(R.string.data_usage_alert_message_daily_max_placeholder);
            } else if(planType.equalsIgnoreCase(TOTAL)) {
                alertMessage = getString(R.string.data_usage_alert_message_prepaid_max_placeholder);
            } else {
                alertMessage = "";
            }
        }

        // Monthly and total alerts cannot be dismissed from the carousel.
        if(planType.equalsIgnoreCase(MONTHLY) ||
                planType.equalsIgnoreCase(TOTAL)) {
            dataUsageAlertView = new DataUsageAlertView(getContext(),
                    getString(R.string.data_usage_alert),
                    alertMessage);

        } else if(planType.equalsIgnoreCase(DAILY)) {
            dataUsageAlertView = new DataUsageAlertView(getContext(),
                    getString(R.string.data_usage_alert),
                    alertMessage,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifViews.remove(dataUsageAlertView);
                            landingNotifsAdapter.notifyDataSetChanged();

                            onCheckUpdatedCarouselContents();
                        }
                    });
        }

        dataUsageAlertView.setAlertMessage(alertMessage);
        // Unlike the remaining-data alert, this view also gets the tooltip listener.
        dataUsageAlertView.setTooltipListner(tooltipListener);
        notifViews.add(dataUsageAlertView);
    }

    /**
     * Opens the Sylvester takeover from the host activity.
     */
    private void showDataUsageAlert() {
        Intent intent = SylvesterTakeoverPage.newIntent(getActivity());
        getActivity().startActivity(intent);
    }

    /**
     * Maps the remaining percentage to the bucket stored for the next pass: (20, 50] is stored as
     * 50, (0, 20] as 80, and anything else, including 0 and values above 50, as 100. A stored 80
     * keeps the 80-band takeover in displayDetails from firing again.
     */
    private BigDecimal getSylvesterTotalRemainingRange(DataUsageData dataUsageData) {
        if(dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 ||
                dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1 &&
                        dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1) {
            return new BigDecimal("50.0");
        } else if(dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 0 ||
                dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == -1 &&
                        dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 1) {
            return new BigDecimal("80.0");
        } else {
            return new BigDecimal("100.0");
        }
    }

    /**
     * Tells the user a new PIN is needed; the only button opens the PIN screen.
     */
    private void showNoPinDialog() {
        SimpleDialogV3.newInstance(getActivity().getSupportFragmentManager())
                .showDialog("We added new security measures to protect your account which requires you to set up a new PIN Code for your account.",
                        "", "OK, GOT IT", () -> openPinActivity(), false);
    }

    /**
     * When a PIN exists, the screen opens in login state with the login origin. Without one it
     * opens in setup state with the migration origin.
     */
    private void openPinActivity() {
        Intent intent = new Intent(getContext(), PinCodeBaseActivity.class);
        String state;
        Constants.BbappOrigin origin;
        // hasPin comes from setHasPin and defaults to true.
        if (hasPin) {
            state = Constants.BbappState.PIN_LOGIN.getState();
            origin = Constants.BbappOrigin.LOGIN;
        } else {
            state = Constants.BbappState.PIN_SETUP.getState();
            origin = Constants.BbappOrigin.MIGRATION;
        }
        intent.putExtra("origin", origin.getOrigin());
        intent.putExtra("state", state);
        startActivity(intent);
    }

    /**
     * Reduced first draw used while a deep link is being processed: title, drawer, greetings,
     * disconnect status, usage and the dashboard card. There are no campaigns, takeovers, refresh
     * bookkeeping or custom errors. Unlike displayDetails it stores the name and account number in
     * the public fields.
     */
    private void displayInitialDetails() {
        AccountDetailsData accountDetailsData;
        DataUsageResult dataUsageResult;
        PaymentDetailsData paymentDetailsData;
        PromoDetailData promoDetailData;
        Account account;

        // Cleared so only the items this reduced pass adds remain.
        notifViews.clear();

        accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());
        dataUsageResult = DataUsageDao.createDataUsageDaoInstance()
                .getDataUsageResult(LoginStatePrefs.getCurrentUserId());
        paymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance()
                .getPaymentDetails(LoginStatePrefs.getCurrentUserId());
        promoDetailData = PromoDetailsDao.createPromoDetailsDaoInstance()
                .getPromoDetails(LoginStatePrefs.getCurrentUserId());
        account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());

        try {
            // Postpaid shows account services here whatever the status; displayDetails later
            // applies the ACTIVE check.
            if(account.getAccountType().equals("POSTPAID")) {
                ((LandingActivity) getActivity()).setAccountServicesVisibility(true);
            } else if (account.getAccountType().equals("PREPAID")) {
                if(getActivity() != null) {
                    ((LandingActivity) getActivity()).setAccountServicesVisibility(false);
                }
            }
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        // The postpaid account number is preferred when cached and not empty; otherwise the login
        // id is used.
        if (accountDetailsData != null && account.getAccountType().equals("POSTPAID") &&
                !ValidationUtils.isEmpty(accountDetailsData.getAccountNumber())) {
            displayAcctNumber = accountDetailsData.getAccountNumber();
        } else {
            displayAcctNumber = LoginStatePrefs.getCurrentUserId();
        }

        // Stored in the field, which onPDTakeoverShow and other callers read later.
        displayName = AccountDetailsHelper.createInstance(getActivity(), LoginStatePrefs.getCurrentUserId()).getDisplayName();

        if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
            ((LandingActivity) getActivity())
                    .setTitle(displayName, TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()));

            ((LandingActivity) getActivity())
                    .refreshDrawerInfo(displayName,
                            TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()),
                            TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()));
        } else {
            ((LandingActivity) getActivity())
                    .setTitle(displayName, TextUtils.getFormattedAcctNumber(displayAcctNumber));

            ((LandingActivity) getActivity())
                    .refreshDrawerInfo(displayName,
                            TextUtils.getFormattedAcctNumber(displayAcctNumber),
                            displayAcctNumber);
        }

        displayGreetings(displayName);

        if(accountDetailsData != null && account.getAccountType().equals("POSTPAID")){
            onCheckTDStatus(accountDetailsData);
        } else {
            dashboardCardTdView.setVisibility(View.GONE);
        }

        if (dataUsageResult != null && dataUsageResult.getTotal() != null) {
            displayDataUsage(dataUsageResult, promoDetailData);
        } else {
            mDashboardCardNonUnliView.showErrorDataUsage();
            mDashboardCardPrepaidView.showErrorDataUsage();
        }

        ((LandingActivity) getActivity()).updateDrawerItems(account, promoDetailData, accountDetailsData);
        navCardsContainer.setVisibility(View.VISIBLE);

        // Same card choice as updatePageWithActiveAccountDetails, plus the account-details error
        // on the unli card when details are missing.
        if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("PREPAID")) {
            displayPrepaidState();
        } else {
            if (accountDetailsData != null && accountDetailsData.getStatus().equalsIgnoreCase("ACTIVE")) {
                if (promoDetailData == null ||
                        promoDetailData.getPlanType().equalsIgnoreCase("TRUE UNLI") ||
                        promoDetailData.getPlanType().equalsIgnoreCase("DAILY RESET") ||
                        is20TB(dataUsageResult)) {
                    displayUnliState();
                    mDashboardCardUnliView.setPaymentDetailsData(paymentDetailsData);

                } else {
                    displayNonUnliState();
                    mDashboardCardNonUnliView.setPaymentDetailsData(paymentDetailsData);

                }
            } else if(accountDetailsData == null && mDashboardCardUnliView.getVisibility() == View.VISIBLE) {
                mDashboardCardUnliView.showErrorAccountDetails();
            }
        }

        // Same 5G check as in displayDetails.
        if(accountDetailsData == null || accountDetailsData.getStatus().equalsIgnoreCase("ACTIVE")) {
            getPresenter().show5GPageAndValidations(AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId()));
        }

        // Sets the greeting and carousel layout from whatever this pass added.
        onCheckUpdatedCarouselContents();
    }

    /**
     * True when the main plan quota, rounded to a whole number with half-even rounding, is at
     * least 20 and its unit is TB. Any exception, such as a missing main plan, gives false.
     */
    private boolean is20TB(DataUsageResult dataUsageResult) {
        try {
            if (dataUsageResult != null) {
                // Half-even rounding turns 19.5 into 20, which counts, while 19.4 becomes 19,
                // which does not.
                BigDecimal quota = dataUsageResult.getMainPlan().getQuota().setScale(0, BigDecimal.ROUND_HALF_EVEN);

                // The unit must be exactly TB; a GB quota never counts, whatever its size.
                if (dataUsageResult.getMainPlan().getQuotaUOM().equals("TB") && (quota.intValue() >= 20 || quota.doubleValue() >= 20)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Lets the presenter hide the loader.
     */
    @Override
    public void dismissProgressDialog() {
        progressDialogHelper.hide();
    }

    /**
     * Forwards the presenter's bell state to the listener set by the host; does nothing when none
     * is set.
     */
    @Override
    public void onUpdateNotifInboxBell(boolean hasNotif) {
        if (onUpdateNotifInboxBellListener != null) {
            onUpdateNotifInboxBellListener.onUpdateNotifInboxBell(hasNotif);
        }
    }

    /**
     * Set by the host so it can update the notification bell.
     */
    public void setOnUpdateNotifInboxBellListener(NotificationInboxHelper.OnUpdateNotifInboxBellListener listener) {
        onUpdateNotifInboxBellListener = listener;
    }

    /**
     * Saved for displayDetails and openPinActivity; set by the presenter during refresh.
     */
    @Override
    public void setHasPin(boolean hasPin, boolean hasCache) {
        this.hasPin = hasPin;
        this.hasCache = hasCache;
    }

    /**
     * Request errors increase the retry counter and offer retry, which clears custom errors and
     * forces a reload, or dismiss, which continues into onShowOnDemandNotif. Network errors offer
     * retry only. Both dialogs require the fragment to be added. Finally, the activity's verified
     * display is reset with null details.
     */
    @Override
    public void displayRefreshError(ApiResultTracker.ErrorType errorType, boolean isLocal, String message, String title) {
        if (errorType == ApiResultTracker.ErrorType.REQUEST) {
            // Incremented whether or not the dialog can be shown.
            requestErrorRetryCtr++;

            // Without this check, a detached fragment would have no activity to get the fragment
            // manager from.
            if (isAdded()) {
                DialogUtils.showRequestErrorWithRetry(
                        getContext(),
                        ((LandingActivity) getActivity()).getSupportFragmentManager(),
                        title,
                        message,
                        () -> onRetryRequest(),
                        this::onShowOnDemandNotif,
                        "DISMISS");
            }
        } else {
            // Network errors come here; retry goes through retryAfterNetworkError.
            if (isAdded()) {
                DialogUtils.showNetworkErrorWithRetry(
                        getContext(),
                        ((LandingActivity) getActivity()).getSupportFragmentManager(),
                        null,
                        null,
                        () -> retryAfterNetworkError());
            }
        }

        // A host that is not LandingActivity throws ClassCastException, which is logged.
        try {
            ((LandingActivity) getActivity()).displayAccountVerified(null);
        } catch (Exception e) {
            Log.e(getTag(), e.getLocalizedMessage());
        }
    }

    /**
     * Closes any open custom error dialogs, then forces a full reload.
     */
    private void onRetryRequest() {
        dismissCustomError(dataUsageErrorDialog);
        dismissCustomError(paymentDetailsErrorDialog);
        setNeedsRefresh(true);
        onRefreshPage();
    }

    /**
     * Closes the dialog only when it exists and is showing.
     */
    public void dismissCustomError(CustomErrorDialog customErrorDialog) {
        if (customErrorDialog != null && customErrorDialog.getDialog() != null && customErrorDialog.getDialog().isShowing()) {
            customErrorDialog.getDialog().dismiss();
        }
    }

    /**
     * Opens the nomination screen in a fresh task.
     */
    public void redirectToRegistrationPage(){
        Intent intent = new Intent(getContext(), NominateAccountActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the current task before the screen starts, so
        // Back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Points imgBeach at this card's image and shows it only in summer season. It sets the card's
     * normal frame, records dashBoard 0 and hides the other two cards.
     */
    private void displayUnliState() {
        imgBeach = mDashboardCardUnliView.getImgBeach();
        ImageBucketManager imageBucketManager = ImageBucketManager.createInstance(getActivity());

        if (imageBucketManager.isSummerSeason()) {
            imgBeach.setVisibility(View.VISIBLE);
        } else {
            imgBeach.setVisibility(View.GONE);
        }

        mDashboardCardUnliView.updateFrame(this.getContext(), false);
        // beachUi and hideBigGreetings read this value to find the visible card.
        dashBoard = 0;
        mDashboardCardUnliView.setVisibility(View.VISIBLE);
        mDashboardCardNonUnliView.setVisibility(View.GONE);
        mDashboardCardPrepaidView.setVisibility(View.GONE);
    }

    /**
     * Same as displayUnliState for the non-unli card, recording dashBoard 1.
     */
    private void displayNonUnliState() {
        imgBeach = mDashboardCardNonUnliView.getImgBeach();
        ImageBucketManager imageBucketManager = ImageBucketManager.createInstance(getActivity());

        if (imageBucketManager.isSummerSeason()) {
            imgBeach.setVisibility(View.VISIBLE);
        } else {
            imgBeach.setVisibility(View.GONE);
        }

        mDashboardCardNonUnliView.updateFrame(this.getContext(), false);
        dashBoard = 1;
        mDashboardCardNonUnliView.setVisibility(View.VISIBLE);
        mDashboardCardUnliView.setVisibility(View.GONE);
        mDashboardCardPrepaidView.setVisibility(View.GONE);
    }

    /**
     * Same as displayUnliState for the prepaid card, recording dashBoard 2.
     */
    private void displayPrepaidState() {
        imgBeach = mDashboardCardPrepaidView.getImgBeach();
        ImageBucketManager imageBucketManager = ImageBucketManager.createInstance(getActivity());

        if (imageBucketManager.isSummerSeason()) {
            imgBeach.setVisibility(View.VISIBLE);
        } else {
            imgBeach.setVisibility(View.GONE);
        }

        mDashboardCardPrepaidView.updateFrame(this.getContext(), false);
        dashBoard = 2;
        mDashboardCardPrepaidView.setVisibility(View.VISIBLE);
        mDashboardCardNonUnliView.setVisibility(View.GONE);
        mDashboardCardUnliView.setVisibility(View.GONE);
    }

    /**
     * Adds a disconnect carousel item whose button handles reconnection for this status, then
     * picks the card layout. Auto-disconnect shows the dedicated card with payment details; any
     * other status hides every card.
     */
    private void diplayTempDisconnect(String tempDisconnectString) {
        TemporaryDisconnectView temporaryDisconnectView = new TemporaryDisconnectView(getContext());
        temporaryDisconnectView.setVisibility(View.VISIBLE);
        temporaryDisconnectView.setStatus(tempDisconnectString);
        // The status is captured in the lambda so the button acts on the status at the time the
        // item was built.
        temporaryDisconnectView.setTemporaryDisconnectListener(
                () -> onReconnectClick(tempDisconnectString));
        notifViews.add(temporaryDisconnectView);

        // Matches TD_AUTO exactly, so case differences send the status to the other layout.
        if(tempDisconnectString.equals(TD_AUTO)) {
            displayTDAutoView();
        } else {
            displayTDPendingOrVoluntaryView();
        }
    }

    /**
     * Shows the auto-disconnect card with cached payment details and this fragment as its click
     * listener, and hides the three normal cards.
     */
    private void displayTDAutoView() {
        PaymentDetailsData paymentDetailsData = PaymentDetailsDao
                .createPaymentDetailsDaoInstance()
                .getPaymentDetails(LoginStatePrefs.getCurrentUserId());

        dashboardCardTdView.setVisibility(View.VISIBLE);
        dashboardCardTdView.setPaymentDetailsData(paymentDetailsData);
        dashboardCardTdView.setCardClickListener(this);
        navCardsContainer.setVisibility(View.VISIBLE);
        mDashboardCardUnliView.setVisibility(View.GONE);
        mDashboardCardNonUnliView.setVisibility(View.GONE);
        mDashboardCardPrepaidView.setVisibility(View.GONE);
    }

    /**
     * Pending or voluntary disconnection: the card container stays visible, but every card inside
     * it is hidden.
     */
    private void displayTDPendingOrVoluntaryView() {
        navCardsContainer.setVisibility(View.VISIBLE);
        dashboardCardTdView.setVisibility(View.GONE);
        mDashboardCardUnliView.setVisibility(View.GONE);
        mDashboardCardNonUnliView.setVisibility(View.GONE);
        mDashboardCardPrepaidView.setVisibility(View.GONE);
    }

    /**
     * Voluntary disconnection asks for confirmation and reconnects through the presenter. Any
     * other status closes the tooltip and opens the reconnection request form.
     */
    private void onReconnectClick(String status) {
        if(status.equals("VOLUNTARY DISCONNECTED")) {
            displayTDVoluntaryDialogView();
        } else {
            tooltipListener.closeTooltip();
            startActivity(new Intent(getActivity(), RequestReconnectionActivity.class));
        }
    }

    /**
     * Confirmation dialog for a voluntary reconnect; the message puts in the formatted login id as
     * the account number.
     */
    private void displayTDVoluntaryDialogView() {
        String formattedAcctNum = TextUtils.getFormattedAcctNumber(LoginStatePrefs.getCurrentUserId());
        String message = getResources().getString(R.string.request_reconnection_spiel);

        DialogUtils.showOKCancel(getActivity(), getActivity().getSupportFragmentManager(),
                null,
                String.format(message, formattedAcctNum ),
                getResources().getString(R.string.proceed),
                () -> reconnectVoluntarily(),
                getResources().getString(R.string.cancel),
                null);
    }

    /**
     * Shows the loader and asks the presenter for a VOLUNTARY reconnect; the answer comes back in
     * onSuccessReconnect or onFailReconnect.
     */
    private void reconnectVoluntarily() {
        progressDialogHelper.show();
        getPresenter().reconnect(
                LoginStatePrefs.getCurrentUserId(),
                "VOLUNTARY",
                null,
                null,
                null,
                null,
                null);
    }

    /**
     * Status code 5 turns the tap into a dismissal. It logs for repair work orders, marks tracker
     * items dismissed, saves the work order and removes the item. Other codes log and open the
     * status screen with the work order wrapped in a response dated with the stored server time.
     */
    private void onTechTrackerViewClick(Results workOrder, View view) {
        // statusCode is compared without a null check.
        if(workOrder.getStatusCode().equalsIgnoreCase("5")) {
            if(workOrder.getType().equalsIgnoreCase("repair")) {
                PostAnalyticsManager.INSTANCE.logEventForRepair(AnalyticsDictionary.REPAIR_TRACKER_DISMISS_CLICK, getContext(),
                        ActionEvent.BTN_CLICK.getAction(), workOrder.getStatus());
            }
            CarouselItemSharedPrefs carouselItemSharedPrefs = new CarouselItemSharedPrefs();
            carouselItemSharedPrefs.setUserHasAlreadyDismiss(
                    LoginStatePrefs.getCurrentUserId(),
                    "notif_type_tech_tracker", true);

            TechWorkOrderDao
                    .createTechWorkOrderDaoInstance()
                    .saveTechWorkOrder(LoginStatePrefs.getCurrentUserId(), workOrder);
            notifViews.remove(techTrackerStatusView);
            landingNotifsAdapter.notifyDataSetChanged();
            updateNotifCarousel(notifViews);
            onCheckUpdatedCarouselContents();
        } else {
            if(workOrder.getType().equalsIgnoreCase("repair")) {
                PostAnalyticsManager.INSTANCE.logEventForRepair(AnalyticsDictionary.REPAIR_TRACKER_VIEW_DETAILS_CLICK, getContext(),
                        ActionEvent.BTN_CLICK.getAction(), workOrder.getStatus());
            }
            // The Meta carries the stored server time, so the status screen uses the same date
            // source as a server response.
            Meta meta = new Meta();
            meta.setDate(LoginStatePrefs.getServerTime(LoginStatePrefs.getCurrentUserId()));

            Intent intent = new Intent(getContext(), InstallTrackerStatusActivity.class);
            WorkOrderResponse workOrderResponse = new WorkOrderResponse(meta, workOrder, null);
            intent.putExtra("EXTRA_DATA", new Gson().toJson(workOrderResponse));
            intent.putExtra("EXTRA_REQUEST_TYPE", "work_order_number");
            intent.putExtra("EXTRA_REQUEST_VALUE", workOrder.getWorkOrderNumber());
            startActivity(intent);
        }
    }

    /**
     * Static, so a timer task can mark the page for reload even without a live instance.
     */
    public static void setNeedsRefresh(boolean needsRefresh) {
        LandingFragment.needsRefresh = needsRefresh;
    }

    /**
     * Synchronized static setter used by code outside this class.
     */
    public static synchronized void setDataHasRefreshed(boolean dataHasRefreshed) {
        LandingFragment.dataHasRefreshed = dataHasRefreshed;
    }

    /**
     * Checked at the start of each displayDetails.
     */
    public static void setShouldRedirectToRegistrationPage(boolean state) {
        shouldRedirectToRegistrationPage = state;
    }

    /**
     * Stores the details in the static slot that matches the custom code and logs a view-load
     * error for analytics. Other codes return before logging. The next display pass shows the
     * stored error and clears it.
     */
    public static void addCustomError(CustomErrorDialog.CustomErrorDialogDetails customErrorDetails,
                                      Context context) {
        AnalyticsDictionary analyticsLabel = null;
        // A missing base response or error object would throw here, before anything is stored.
        switch (customErrorDetails.getBaseResponse().getError().getCustomCode()) {
            case DATA_USAGE_CUSTOM_ERROR:
                dataUsageCustomError = customErrorDetails;
                analyticsLabel = AnalyticsDictionary.CUSTOM_ERROR_DATA_USAGE;
                break;
            case PAYMENT_CUSTOM_ERROR:
                paymentDetailsCustomError = customErrorDetails;
                analyticsLabel = AnalyticsDictionary.CUSTOM_ERROR_AMOUNT_DUE;
                break;
            // Unknown codes are dropped, so nothing is shown or logged for them.
            default:
                return;
        }

        PostAnalyticsManager.logAnalytics("", EventCategory.INAPP_EVENT,
                analyticsLabel, ActionEvent.VIEW_LOAD_ERROR, context);
    }

    /**
     * Empties the static slot for the code; unknown codes change nothing.
     */
    public static void clearCustomError(CustomErrorDialog.CustomErrorDialogDetails customErrorDetails) {
        String errorCustomCode = customErrorDetails.getBaseResponse().getError().getCustomCode();
        switch (errorCustomCode) {
            case DATA_USAGE_CUSTOM_ERROR:
                dataUsageCustomError = null;
                break;
            case PAYMENT_CUSTOM_ERROR:
                paymentDetailsCustomError = null;
                break;
        }
    }

    /**
     * Shows the error through DialogUtils with a new dialog and clears its slot; a null detail
     * does nothing.
     */
    public void showCustomErrorDialog(CustomErrorDialog.CustomErrorDialogDetails customErrorDetails) {
        if (customErrorDetails != null) {
            DialogUtils.showCustomErrorDialog(context, getFragmentManager(), customErrorDetails);
            clearCustomError(customErrorDetails);
        }
    }

    /**
     * Reuses the given dialog and skips it while it is already showing, so the error stays stored
     * for a later pass.
     */
    public void showCustomErrorDialog(CustomErrorDialog customErrorDialog,
                                      CustomErrorDialog.CustomErrorDialogDetails customErrorDetails) {
        // A dialog that has never been shown has no inner Dialog yet and counts as not showing.
        if (customErrorDetails != null && customErrorDialog != null &&
                (customErrorDialog.getDialog() == null || !customErrorDialog.getDialog().isShowing())) {
            customErrorDialog.showDialog(customErrorDetails);
            clearCustomError(customErrorDetails);
        }
    }

    /**
     * Lets external callers show the shared loader.
     */
    public void startProgressDialog() {
        progressDialogHelper.show();
    }

    /**
     * Static getter, so the record is shared across instances.
     */
    public static Map<String, ApiResultTracker.ApiStatus> getFailedRequestsMap() {
        return failedRequestsMap;
    }

    /**
     * A null map clears the record; a non-null one is logged with its size and contents.
     */
    public static void setFailedRequestsMap(Map<String, ApiResultTracker.ApiStatus> failedRequests) {
        failedRequestsMap = failedRequests;
        if(failedRequests != null) {
            Log.e("set_failed_api_map", "Count: " + failedRequestsMap.size() + ", Value: " + failedRequestsMap.toString());
        }
    }

    /**
     * Logs the dismiss by work order type (repair or migration), then marks tracker items
     * dismissed for the user. The view is not removed from notifViews here.
     */
    private void dismissTechTrackerCarousel(Results workOrder) {
        if (workOrder.getType().equalsIgnoreCase("repair")) {
            PostAnalyticsManager.INSTANCE.logEventForRepair(AnalyticsDictionary.REPAIR_TRACKER_DISMISS_CLICK,
                    getContext(), ActionEvent.BTN_CLICK.getAction(), workOrder.getStatus());
        } else if (workOrder.getType().equalsIgnoreCase("migration")) {
            PostAnalyticsManager.INSTANCE.logEventForMigrationTracker(AnalyticsDictionary.MIGRATION_TRACKER_DISMISS_CLICK,
                    getContext(), ActionEvent.BTN_CLICK.getAction(), workOrder.getStatus());
        }
        // This is the same per-user flag that showRepairWorkOrderCarousel and
        // checkTechTrackerNotifications check.
        new CarouselItemSharedPrefs()
                .setUserHasAlreadyDismiss(LoginStatePrefs.getCurrentUserId(), "notif_type_tech_tracker", true);
    }

    /**
     * Dismiss handler for the status-5 item; same effect as onDismissTechTrackerCarouselClick.
     */
    private void onDismissTechTrackerClick(Results workOrder, View view) {
        dismissTechTrackerCarousel(workOrder);
    }

    private void onDismissTechTrackerCarouselClick(Results workOrder, View view) {
        dismissTechTrackerCarousel(workOrder);
    }

    /**
     * Logs the view-details tap by type, then opens the target screen with the work order as JSON.
     * The targetActivity instance is used only for its class.
     */
    private void onRepairTrackerViewDetailsClick(Results workOrder, AppCompatActivity targetActivity, View view) {
        if (workOrder.getType() != null && workOrder.getType().equalsIgnoreCase("repair")) {
            PostAnalyticsManager.INSTANCE.logEventForRepair(AnalyticsDictionary.REPAIR_TRACKER_VIEW_DETAILS_CLICK,
                    requireContext(), ActionEvent.BTN_CLICK.getAction(), workOrder.getStatus());
        } else if (workOrder.getType() != null && workOrder.getType().equalsIgnoreCase("migration")) {
            PostAnalyticsManager.INSTANCE.logEventForMigrationTracker(AnalyticsDictionary.MIGRATION_TRACKER_VIEW_DETAILS_CLICK,
                    requireContext(), ActionEvent.BTN_CLICK.getAction(), workOrder.getStatus());
        }
        // The Intent is built from the class only, so the instance created by the caller is never
        // started.
        Intent intent = new Intent(getActivity(), targetActivity.getClass());
        String workOrderJson = new Gson().toJson(workOrder);
        InstallTrackerStatusActivity.Companion companion = InstallTrackerStatusActivity.Companion;
        intent.putExtra(companion.getEXTRA_DATA(), workOrderJson);
        intent.putExtra(companion.getEXTRA_REQUEST_VALUE(), "work_order_number");
        intent.putExtra(companion.getEXTRA_REQUEST_TYPE(), workOrder.getType());
        startActivity(intent);
    }

    /**
     * Builds the work order item once per fragment, then adds it when allowed. The status code
     * picks the text and target: 1, 2 and 8 show the appointment and work order number, 3 and 4
     * the technician, 6 an on-hold message, and 5, 7, 9 and 10 the technician with the
     * appointment. 5 and 8 add a dismiss button, and 7 to 10 open the status screen instead of the
     * info screen. Unknown codes get empty text.
     */
    public void showRepairWorkOrderCarousel(Results results) {
        // Types other than repair or migration, or an empty status code, leave the view null, so
        // nothing is added.
        if (repairWorkOrderView == null) {
            if (results.getType().equalsIgnoreCase("repair") || results.getType().equalsIgnoreCase("migration")) {
                String carouselTitle = results.getCarouselTitle();
                String viewDetailsLabel = context.getResources().getString(R.string.view_details).toUpperCase();
                // Default target; only 7, 8, 9 and 10 replace it.
                AppCompatActivity targetActivity = new InstallTrackerInfoActivity();
                if (!ValidationUtils.isEmpty(results.getStatusCode())) {
                    View.OnClickListener dismissListener = null;
                    String description;
                    String dismissLabel = "";
                    // Codes are compared as exact strings, so 05 or a code with spaces falls to
                    // default.
                    switch (results.getStatusCode()) {
                        case "1":
                        case "2":
                            description = getResources()
                                    .getString(R.string.dtw_repair_tracker_description, results.getAppointmentDate(),
                                            results.getTime(), results.getWorkOrderNumber());
                            break;
                        case "3":
                            description = getResources()
                                    .getString(R.string.tt_repair_tracker_description, results.getTechnicianName(),
                                            results.getTime());
                            break;
                        case "4":
                            description = getResources()
                                    .getString(R.string.ongoing_repair_tracker_description, results.getTechnicianName());
                            break;
                        case "5":
                            description = getResources()
                                    .getString(R.string.tdt_repair_tracker_description, results.getTechnicianName(),
                                            results.getAppointmentDate(), results.getTime());
                            dismissLabel = getResources().getString(R.string.dismiss);
                            dismissListener = view -> onDismissTechTrackerClick(results, view);
                            break;
                        case "6":
                            description = getResources().getString(R.string.ongoing_hold_repair_tracker_description);
                            break;
                        case "7":
                            description = getResources()
                                    .getString(R.string.tdt_repair_tracker_description, results.getTechnicianName(),
                                            results.getAppointmentDate(), results.getTime());
                            targetActivity = new InstallTrackerStatusActivity();
                            break;
                        case "8":
                            description = getResources()
                                    .getString(R.string.dtw_repair_tracker_description, results.getAppointmentDate(),
                                            results.getTime(), results.getWorkOrderNumber());
                            targetActivity = new InstallTrackerStatusActivity();
                            dismissLabel = getResources().getString(R.string.dismiss);
                            dismissListener = view -> onDismissTechTrackerCarouselClick(results, view);
                            break;
                        case "9":
                        case "10":
                            description = getResources()
                                    .getString(R.string.tdt_repair_tracker_description, results.getTechnicianName(),
                                            results.getAppointmentDate(), results.getTime());
                            targetActivity = new InstallTrackerStatusActivity();
                            break;
                        default:
                            description = "";
                            break;
                    }
                    // Copied into an effectively final local so the lambda can capture it.
                    AppCompatActivity detailsActivity = targetActivity;
                    View.OnClickListener viewDetailsListener = view -> onRepairTrackerViewDetailsClick(results, detailsActivity, view);
                    // The two-button constructor is used only when both a dismiss label and a
                    // listener were set.
                    repairWorkOrderView = !android.text.TextUtils.isEmpty(dismissLabel) && dismissListener != null
                            ? new GenericCarouselItemView(context, carouselTitle, description, viewDetailsLabel,
                                    dismissLabel, viewDetailsListener, dismissListener)
                            : new GenericCarouselItemView(context, carouselTitle, description, viewDetailsLabel,
                                    viewDetailsListener);
                }
            }
            // The first build adds the item only for users who have not dismissed tracker items
            // and whose account is active or prepaid.
            CarouselItemSharedPrefs carouselItemSharedPrefs = new CarouselItemSharedPrefs();
            if (results.getWorkOrderNumber().equalsIgnoreCase(results.getWorkOrderNumber())
                    && results.getStatus().equalsIgnoreCase(results.getStatus())
                    && !carouselItemSharedPrefs.hasUserAlreadyDismiss(LoginStatePrefs.getCurrentUserId(), "notif_type_tech_tracker")
                    && isCurrentAccountActiveOrPrepaid()) {
                if (repairWorkOrderView != null) {
                    notifViews.add(repairWorkOrderView);
                }
            }
        } else if (isCurrentAccountActiveOrPrepaid()) {
            notifViews.add(repairWorkOrderView);
        }
    }

    /**
     * Built once with the expiry date from the first call, so later calls keep the first date. It
     * is added and the pager rebuilt only when it is not already in the list.
     */
    private void showSimExpiryCarousel(String expiryDate) {
        // Its buttons are Load now, which logs and opens the offers page, and Learn more, which
        // logs and opens the FAQ in the in-app browser.
        if (simExpiryView == null) {
            simExpiryView = new GenericCarouselItemView(
                    context,
                    context.getString(R.string.spiel_sim_expiry_title),
                    String.format(context.getString(R.string.spiel_sim_expiry_body), expiryDate),
                    context.getString(R.string.load_now_na).replace("!", "").toUpperCase(Locale.getDefault()),
                    context.getString(R.string.learn_more_caps),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PostAnalyticsManager.INSTANCE.logEventForSimExpiry(AnalyticsDictionary.SIM_EXPIRY_BUTTON_LOAD_NOW_NA,
                                    context, ActionEvent.BTN_CLICK.getAction(),
                                    EventCategory.SIM_EXPIRY.getCategory(), null);
                            onShowGetMoreDataPageWithMyOffers();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PostAnalyticsManager.INSTANCE.logEventForSimExpiry(AnalyticsDictionary.SIM_EXPIRY_BUTTON_LEARN_MORE,
                                    context, ActionEvent.BTN_CLICK.getAction(),
                                    EventCategory.SIM_EXPIRY.getCategory(), null);
                            Intent intent = new Intent(getActivity(), InAppBrowserActivity.class);
                            intent.putExtra("key_title", "Learn more");
                            intent.putExtra("key_url", "https://app.example/#/faqs/SimExpiry");
                            startActivity(intent);
                        }
                    });
        }

        // The pager is rebuilt here because this runs in the middle of displayDetails, before the
        // final layout pass.
        if (!notifViews.contains(simExpiryView)) {
            notifViews.add(simExpiryView);
            updateNotifCarousel(notifViews);
        }
    }

    /**
     * Keeps the loader visible for one cached pass in loadUserDetails; the flag is reset when it
     * is used.
     */
    private boolean persistLoader = false;

    /**
     * Runs when a refresh finishes. It queues the HIGH-priority notification takeover, clears
     * needsRefresh, redraws, and updates the verified banner. If the loader was not visible it
     * stops there, without storing the refresh time or scheduling a timer. Otherwise it marks data
     * fresh, stores now, schedules the next reload in one hour and checks for an app icon change.
     */
    @Override
    public void onRefreshDone() {

        // Queued before displayDetails, so its show() call includes this entry.
        CampaignTakeOverPageHelper.createInstance().add(new CampaignTakeOverPageHelper.OnShowTakeOverPageListener() {
            @Override
            public CampaignPriority getPriority() {
                return CampaignPriority.HIGH;
            }

            @Override
            public void onShowTakeOverPage() {

                showKwiksetTakeoverPageAndValidations();
            }
        });

        // Cleared before the redraw so a nested loadDetails call does not force another reload.
        setNeedsRefresh(false);

        // Redraws from the data the refresh just cached.
        displayDetails();

        if(getActivity() != null) {
            AccountDetailsData accountDetailsData = AccountDetailsDao
                    .createAccountDetailsDaoInstance()
                    .getAccountDetails(LoginStatePrefs.getCurrentUserId());
            ((LandingActivity) getActivity()).displayAccountVerified(accountDetailsData);
        }

        LandingActivity.setRefreshTapped(false);

        // A hidden loader means the bookkeeping below is skipped; the cached path in
        // loadUserDetails also hides it.
        if (progressDialogHelper.isVisible()) {
            progressDialogHelper.hide();
        } else return;

        // Lets the next loadUserDetails skip the network until the hour passes or needsRefresh is
        // set.
        dataHasRefreshed = true;

        LoginStatePrefs.setLastRefreshTimeStamp(LoginStatePrefs.getCurrentUserId(), new Date().getTime());

        // Self-cancelling task. In the foreground it reloads on the UI thread; otherwise it marks
        // the page so the next loadDetails forces the reload.
        getTimer().schedule(new TimerTask() {
            @Override
            public void run() {
                FeaturedPrepaidPromoImpl.setAutoRefreshed(true);

                Activity activity = getActivity();
                if (activity != null && ((LandingActivity) activity).isInForeground() &&
                        isVisible()) {
                    activity.runOnUiThread(() -> loadUserDetails(true));
                } else {
                    setNeedsRefresh(true);
                }

                getTimer().cancel();
                getTimer().purge();
                timer = null;

            }
        }, new Date(System.currentTimeMillis() + REFRESH_TIME));

        // Runs only on the full completion path, after the timer is scheduled.
        AppIconManager.Companion.getInstance(getActivity())
                .checkIfAppIconChange();
    }

    /**
     * Closes the tooltip, then opens the shake screen with the pending promo and the tagged
     * voucher as JSON and finishes the host. A null response only closes the tooltip.
     */
    @Override
    public void showDiorSuccessActivity(TagVoucherResponse tagVoucherResponse) {
        if(getActivity() != null) {
            ((LandingActivity) getActivity()).closeTooltip();
        }

        // getActivity() is used after this without a check; this path expects the fragment to
        // still be attached.
        if(tagVoucherResponse != null) {
            Intent intentDior = new Intent(context, ShakeActivity.class);
            // CLEAR_TASK is set without NEW_TASK.
            intentDior.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intentDior.putExtra("PROMO_DATA", new Gson().toJson(DiorUtil.INSTANCE.getDiorPendingProcessPromo(true)));
            intentDior.putExtra("VOUCHER_DIOR_EXTRA", new Gson().toJson(tagVoucherResponse));
            getActivity().startActivity(intentDior);
            getActivity().finish();
        }
    }

    /**
     * Same as showDiorSuccessActivity, but the promo is passed in by the caller and no null check
     * is made on the response.
     */
    @Override
    public void showHappyHeartsDiorActivity(TagVoucherResponse tagVoucherResponse, PromoData promoData) {
        if(getActivity() != null) {
            ((LandingActivity) getActivity()).closeTooltip();
        }

        Intent intentDior = new Intent(context, ShakeActivity.class);
        intentDior.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentDior.putExtra("PROMO_DATA", new Gson().toJson(promoData));
        intentDior.putExtra("VOUCHER_DIOR_EXTRA", new Gson().toJson(tagVoucherResponse));
        getActivity().startActivity(intentDior);
        getActivity().finish();
    }

    /**
     * Success shows the payment provision dialog with status 0.
     */
    @Override
    public void showSuccessPendingGCash(PendingPaymentIdsData pendingPaymentIdsData) {
        bauSuccessFlow(pendingPaymentIdsData);
    }

    /**
     * Failure shows the same dialog with status 2.
     */
    @Override
    public void showFailPendingGCash(PendingPaymentIdsData pendingPaymentIdsData) {
        showPendingGCash(pendingPaymentIdsData, 2);
    }

    private void bauSuccessFlow(PendingPaymentIdsData pendingPaymentIdsData) {
        showPendingGCash(pendingPaymentIdsData, 0);
    }

    /**
     * Shows the provision dialog for the pending payment's promo and keeps it in the field. The
     * button opens the dashboard only for status 0, then dismisses the dialog and clears the
     * field; dismissal errors are swallowed.
     */
    private void showPendingGCash(PendingPaymentIdsData pendingPaymentIdsData, int status) {
        Log.i(TAG, "showPendingGCash :: popup");
        mGCashPromoPaymentDialog = DialogUtils.showGCashPromoProvisionDialog(
                getContext(),
                ((LandingActivity) getActivity()).getSupportFragmentManager(),
                pendingPaymentIdsData.getPromoData(),
                status,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only status 0 leads to the dashboard.
                        if (status == 0) {
                            Intent intent = new Intent(getContext(), DashboardActivity.class);
                            startActivity(intent);
                        }
                        // Both dismiss calls are made, and any failure is ignored so the field is
                        // still cleared when possible.
                        if (mGCashPromoPaymentDialog != null) {
                            try {
                                mGCashPromoPaymentDialog.dismissAllowingStateLoss();
                                mGCashPromoPaymentDialog.getDialog().dismiss();
                                mGCashPromoPaymentDialog = null;
                            } catch (Exception e) {}
                        }
                    }
                });
    }

    /**
     * Closes the tooltip, opens the upgrade voucher selection with the response as JSON and
     * finishes the host.
     */
    @Override
    public void showUpgradeGetAGiftActivity(VoucherListResponse response) {
        if(getActivity() != null) {
            ((LandingActivity) getActivity()).closeTooltip();
        }

        Intent intentDior = new Intent(context, UpgradeSelectionActivity.class);
        intentDior.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentDior.putExtra("VOUCHER_EXTRA", new Gson().toJson(response));
        getActivity().startActivity(intentDior);
        getActivity().finish();
    }

    /**
     * Same as the one-argument version. When skipUpgradeClick is set, it also hides a visible
     * loader and passes the mobile number as the ORIGIN extra.
     */
    @Override
    public void showUpgradeGetAGiftActivity(VoucherListResponse response, boolean skipUpgradeClick, String mobile) {
        if(skipUpgradeClick && progressDialogHelper.isVisible()) {
            progressDialogHelper.hide();
        }
        if(getActivity() != null) {
            ((LandingActivity) getActivity()).closeTooltip();
        }

        Intent intentDior = new Intent(context, UpgradeSelectionActivity.class);
        intentDior.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentDior.putExtra("VOUCHER_EXTRA", new Gson().toJson(response));
        // ORIGIN is only set when the upgrade tap was skipped.
        if(skipUpgradeClick) {
            intentDior.putExtra("ORIGIN", mobile);
        }
        getActivity().startActivity(intentDior);
        getActivity().finish();
    }

    /**
     * Undoes the setup from onAttach and onCreateView: it unbinds the views, releases the
     * connection helper, cancels any pending refresh timer together with its tasks, and
     * unsubscribes from campaign events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null) {
            unbinder.unbind();
        }
        if(checkInternetConnectionHelper != null) {
            checkInternetConnectionHelper.onDestroy();
        }
        // Cancelling stops queued reloads from running against views that no longer exist.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Pairs with the subscribe call in onCreateView.
        CampaignTOCEventBus.getInstance().unSubscribeReceiver();
    }

    /**
     * Opens the notification-type takeover when the user has a notification of that type, the
     * takeover is not active and has not been shown, and either the page came from the CMS or it
     * has not yet been shown for the first user.
     */
    private void showKwiksetTakeoverPageAndValidations(){
        TakeoverPageSharedPrefs takeoverPageSharedPrefs = new TakeoverPageSharedPrefs();
        if (ReceiveNotificationsDao
                .userHasNotificationWithType(LoginStatePrefs.getCurrentUserId(), "kwikset") &&
                KwiksetTakeoverActivity.isNotActive() &&
                !takeoverPageSharedPrefs
                        .hasAlreadyShown(TakeoverPageSharedPrefs.TakeoverPage.KWIKSET) &&
                (isIsFromCMS() || !takeoverPageSharedPrefs
                        .hasShownForFirstUser(TakeoverPageSharedPrefs.TakeoverPage.KWIKSET))) {
            Intent intent = new Intent(context, KwiksetTakeoverActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

}
