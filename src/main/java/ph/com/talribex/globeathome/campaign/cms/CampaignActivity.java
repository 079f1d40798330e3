/*
 * Runs a multi-page campaign takeover screen. onInject builds the view component, the page event
 * bus and the presenter. afterInject then reads the campaign index from the launching intent,
 * subscribes to the bus, and asks the presenter to set up state, load pages and post a STARTED
 * analytics state. Pages emit CampaignPageTask objects on the bus, and onReceiveCampaignTask
 * switches on the task name to move between pages, toggle the toolbar, tag vouchers, send a GCash
 * KYC notification, or record a dismissal or completion and leave. The flags isDismissed,
 * isPositiveButtonClicked, dismissedFromButton and processing are shared by the back-press and
 * task paths to stop a second navigation. Most exits start LandingActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and then finish this activity.
 */
package ph.com.talribex.globeathome.campaign.cms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.facebook.CallbackManager;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.AccountDetailsActivity;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.AuroraTakeOverDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.analytics.enums.HelpHubDictionary;
import ph.com.talribex.globeathome.atlas.longlat.AtlasManager;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.campaign.cms.eventbus.CampaignPageEventBus;
import ph.com.talribex.globeathome.campaign.cms.fragment.web.CampaignWebComponent;
import ph.com.talribex.globeathome.campaign.cms.helper.FragmentTransaction;
import ph.com.talribex.globeathome.campaign.cms.helper.ViewPagerBuilder;
import ph.com.talribex.globeathome.campaign.cms.landing.CampaignTOCEventBus;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignTOCTask;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignSharedPref;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignStateSharedPref;
import ph.com.talribex.globeathome.campaign.takeover.GcashKycThankyouPageAcitivty;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.deeplink.DeepLinkNavigator;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.GcashKYCRequest;
import ph.com.talribex.globeathome.http.GcashKycException;
import ph.com.talribex.globeathome.http.GcashKycResponse;
import ph.com.talribex.globeathome.http.GcashNotificationApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherRequest;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import retrofit2.HttpException;

/**
 * afterInject uses the event bus and presenter that onInject creates, so it only works after
 * onInject has run. An exception inside afterInject is caught by its empty catch block.
 */
public class CampaignActivity extends AbstractDIActivity<ICampaign.View, ICampaign.Presenter> implements ICampaign.Event {
    public static final String TAG = CampaignActivity.class.getSimpleName();
    /**
     * Shared Facebook callback manager. onActivityResult forwards every activity result to it, so
     * callbacks registered on it receive their outcome.
     */
    public static final CallbackManager callback = CallbackManager.Factory.create();
    public static final String CAMPAIGN_INDEX_EXTRA = "CAMPAIGN_INDEX_EXTRA";
    public static final String EXTRA_EXTERNAL_APPLINK = "DEEPLINK_EXTERNAL_APPLINK";
    public static final String EXTRA_EXTERNAL_LINK = "DEEPLINK_EXTERNAL_LINK";
    public static final String LEARN_MORE_LINK = "LEARN_MORE_LINK";
    /**
     * Used as the extra name when a DISMISS_GOYARD task opens GetMoreDataActivity. CAMPAIGN_VALUE
     * below is the value sent with it.
     */
    public static String CAMPAIGN_KEY = "campaign_key";
    public static String CAMPAIGN_VALUE = "campaign_value";
    /**
     * Set at the end of onInject and cleared first thing in onDestroy. getInstance returns null
     * while no campaign screen is alive.
     */
    private static CampaignActivity instance = null;
    public CampaignComponent component;
    /**
     * Read from CAMPAIGN_INDEX_EXTRA in afterInject and passed to every presenter call and TOC
     * event. Bundle.getInt yields 0 if the extra is absent.
     */
    private int campaignIndex;
    private CampaignPageEventBus<io.reactivex.subjects.PublishSubject<Object>> eventBus;
    private CompositeDisposable compositeDisposable;
    private ProgressDialogHelper mProgressDialogHelper;
    /**
     * Becomes true once a back-press dismissal starts, so a second back press cannot post DISMISS
     * again. It also stops onGotoHome from opening landing during that dismissal.
     */
    private boolean isDismissed = false;
    /**
     * Set by the first FINISH_PAGE task and never reset here, so later FINISH_PAGE tasks are
     * ignored for the life of this activity.
     */
    private boolean isPositiveButtonClicked = false;
    /**
     * Set by a DISMISS task. The back-press logic reads it to decide whether back on the first
     * page ends the campaign or steps back.
     */
    private boolean dismissedFromButton = false;
    private boolean processing = false;

    /**
     * Marks the takeover dismissed in the presenter and tells the TOC bus, then reopens landing
     * with CLEAR_TOP so activities above an existing landing instance are removed.
     * handleBackNavigation calls this only after the DISMISS analytics post completes.
     */
    private void dismissToLandingPage() {
        getPresenter().setCampaignToDismissTakeOver(campaignIndex);
        CampaignTOCEventBus.getInstance().sendEvent(new CampaignTOCTask("DISMISS", campaignIndex));
        Intent gotoLandingIntent = new Intent(this, LandingActivity.class);
        gotoLandingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoLandingIntent);
        finish();
    }

    public static synchronized CampaignActivity getInstance() {
        return instance;
    }

    /**
     * Opens the task's deep link directly, without going through landing. The task must carry a
     * deep link, because its value is read without a check.
     */
    private void gotoDeepLink(CampaignPageTask task) {
        DeepLinkHelper.createInstance(this).showDeepLink(task.getDeepLink().getValue());
    }

    /**
     * Passed to webviewBack as the callback for a back press on the last web page. It chooses one
     * of three outcomes: close the in-app browser if the other-button container is open, dismiss
     * if on the first page after a DISMISS task, or step back one page.
     */
    private void handleBackNavigation() {
        if (getViewMethod().isOtherButtonContainerActive()) {
            if (getViewMethod().isFirstPage()) {
                getViewMethod().isToolbarHidden(getSupportActionBar(), true);
            }
            getViewMethod().hideInAppBrowser(getPresenter().hasCustomPageBackground(campaignIndex, getViewMethod().getCurrentPageIndex()));
        } else if (getViewMethod().isFirstPage() && !isDismissed && dismissedFromButton) {
            isDismissed = true;
            getViewMethod().isToolbarHidden(getSupportActionBar(), true);
            getPresenter().postStateForAnalytics(this, "DISMISS", campaignIndex, () -> {
                dismissToLandingPage();
            });
        } else {
            if (getViewMethod().isSecondPage()) {
                getViewMethod().setTitle("");
                getViewMethod().isToolbarHidden(getSupportActionBar(), true);
            } else {
                // The title is chosen for the page being returned to. Current index minus one is
                // that page, so a Facebook sharing fragment there gets the share title.
                if (getViewMethod().isFacebookSharingFragment(getViewMethod().getCurrentPageIndex() - 1)) {
                    getViewMethod().setTitle("Share it with your friends!");
                } else {
                    getViewMethod().setTitle("");
                }
            }
            getViewMethod().hideInAppBrowser(getPresenter().hasCustomPageBackground(campaignIndex, getViewMethod().getCurrentPageIndex()));
            getViewMethod().gotoPrevPage();
        }
    }

    /**
     * Same steps as dismissToLandingPage, except it sets NO_RELOAD to true on the landing intent.
     * onBackPressed uses this variant.
     */
    private void dismissToLandingWithoutReload() {
        getPresenter().setCampaignToDismissTakeOver(campaignIndex);
        CampaignTOCEventBus.getInstance().sendEvent(new CampaignTOCTask("DISMISS", campaignIndex));
        Intent gotoLandingIntent = new Intent(this, LandingActivity.class);
        gotoLandingIntent.putExtra("NO_RELOAD", true);
        gotoLandingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoLandingIntent);
        finish();
    }

    /**
     * Runs after setCampaignToJoined completes for a CONTENT task; paramObject must be a
     * CampaignPageTask. On the last page it sends FINISH_PAGE to the TOC bus and leaves for
     * landing. On any other page it asks the presenter for the next page.
     */
    private void finishOrNextPage(Object paramObject) {
        if (getPresenter().isLastPage(campaignIndex, getViewMethod().getCurrentPageIndex())) {
            CampaignTOCEventBus.getInstance().sendEvent(new CampaignTOCTask("FINISH_PAGE", campaignIndex));
            Intent landingIntent = new Intent(this, LandingActivity.class);
            CampaignPageTask task = ((CampaignPageTask) paramObject);
            // The destination is picked in order: a deep link value goes to DeepLinkNavigator,
            // otherwise an external URL rides on the landing intent, otherwise the dashboard deep
            // link is sent.
            if (task.getDeepLink() != null && task.getDeepLink().getValue() != null) {
                DeepLinkNavigator.getInstance().sendEvent(task.getDeepLink());
            } else if (task.getExternalURL() != null) {
                landingIntent.putExtra(EXTRA_EXTERNAL_LINK, task.getExternalURL());
            } else {
                DeepLinkNavigator.getInstance().sendEvent(DeepLink.DASHBOARD);
            }
            landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(landingIntent);
            finish();
        } else {
            getPresenter().nextPage(getSupportActionBar(), (CampaignPageTask) paramObject);
        }
    }

    /**
     * Runs as the callback of the DISMISS analytics post. Clearing processing is the release point
     * for the guard that the DISMISS task set.
     */
    private void returnToLandingAfterDismiss() {
        Intent gotoLandingIntent = new Intent(this, LandingActivity.class);
        gotoLandingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoLandingIntent);
        finish();
        processing = false;
    }


    // Reports completion (or dismissal for custom deep links) on the last page of a mobile campaign
    private void postState(CampaignPageTask task) {
        try {
            if (task != null && getPresenter().isTypeMobile(campaignIndex, getViewMethod().getCurrentPageIndex())) {
                // Posts for a FINISH_PAGE task without an external URL, or for any task with a
                // deep link value. For example, a CONTENT task with only an external URL posts
                // nothing.
                if (getPresenter().isLastPage(campaignIndex, getViewMethod().getCurrentPageIndex())
                        && ((task.getExternalURL() == null && "FINISH_PAGE".equals(task.getTask()))
                        || (task.getDeepLink() != null && task.getDeepLink().getValue() != null))) {
                    String state = "COMPLETED";
                    if (task.getDeepLink() != null && task.getDeepLink().isCustom()) {
                        state = "DISMISS";
                    }
                    getPresenter().postStateForAnalytics(this, state, campaignIndex, () -> {
                    });
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Runs after setCampaignToJoined completes for a FINISH_PAGE task. It hides the toolbar and
     * sends FINISH_PAGE to the TOC bus. It then leaves either through landing with an external
     * link, or through one of the deep-link or code routes, and always finishes at the end.
     */
    private void completeCampaignPage(Object paramObject) {
        getViewMethod().isToolbarHidden(getSupportActionBar(), true);
        CampaignTOCEventBus.getInstance().sendEvent(new CampaignTOCTask("FINISH_PAGE", campaignIndex));
        Intent landingIntent = new Intent(this, LandingActivity.class);
        CampaignPageTask task = ((CampaignPageTask) paramObject);
        // An external URL is used only on the last page. On an earlier page, a task with a URL
        // falls through to the deep-link branch instead.
        if ((!ValidationUtils.isEmpty(task.getExternalURL()))
                && getPresenter().isLastPage(campaignIndex, getViewMethod().getCurrentPageIndex())) {
            Log.i(TAG, "URL :: " + task.getExternalURL());
            landingIntent.putExtra(EXTRA_EXTERNAL_LINK, task.getExternalURL());
            try {
                // postState posts nothing for a FINISH_PAGE task that has an external URL and no
                // deep link value, so this block records COMPLETED for that case when the page
                // type is mobile.
                if (getPresenter().isTypeMobile(campaignIndex, getViewMethod().getCurrentPageIndex())) {
                    getPresenter().postStateForAnalytics(this, "COMPLETED", campaignIndex, () -> {
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            }

            landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(landingIntent);
        } else {
            Log.i(TAG, "DEEPLINK");

            // A voucher deep link is shown directly from here, rather than handed to landing
            // through DeepLinkNavigator.
            if (task.getDeepLink() != null && task.getDeepLink().getValue() != null && task.getDeepLink().getValue().equals(DeepLink.VOUCHER.getValue())) {
                DeepLinkHelper.createInstance(this).showDeepLink(task.getDeepLink().getValue());
            } else if (task.getCode() != null) {
                // Codes are matched by substring, so any code containing BOLT_ONBOARDING opens
                // account details with from_dashboard set. No deep link is sent in that case.
                if (task.getCode().contains("BOLT_ONBOARDING")) {
                    PostAnalyticsManager.INSTANCE.logAnalytics(
                            HelpHubDictionary.ONBOARDING_BOLT_ACCOUNT_DETAILS.eventName(),
                            EventCategory.INAPP_EVENT,
                            HelpHubDictionary.ONBOARDING_BOLT_ACCOUNT_DETAILS.getValue(),
                            ActionEvent.BTN_CLICK, this);
                    Intent intent = new Intent(this, AccountDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from_dashboard", true);
                    startActivity(intent);
                } else {
                    if (task.getCode().contains("AURORA_HOMESURF")) {
                        // A code containing 1499 logs the PLUS_1499 event. Every other
                        // AURORA_HOMESURF code logs the PLUS_599 event.
                        if (task.getCode().contains("1499")) {
                            PostAnalyticsManager.INSTANCE.logAnalytics(
                                    AuroraTakeOverDictionary.PLUS_1499_LOADNOW.eventName(),
                                    EventCategory.INAPP_EVENT,
                                    AuroraTakeOverDictionary.PLUS_1499_LOADNOW.getValue(),
                                    ActionEvent.BTN_CLICK, this);
                        } else {
                            PostAnalyticsManager.INSTANCE.logAnalytics(
                                    AuroraTakeOverDictionary.PLUS_599_LOADNOW.eventName(),
                                    EventCategory.INAPP_EVENT,
                                    AuroraTakeOverDictionary.PLUS_599_LOADNOW.getValue(),
                                    ActionEvent.BTN_CLICK, this);
                        }
                    }
                    // For each code other than BOLT_ONBOARDING, the task's deep link is sent to
                    // DeepLinkNavigator and landing is opened. The AURORA logging above only adds
                    // an analytics event first.
                    DeepLinkNavigator.getInstance().sendEvent(task.getDeepLink());
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(landingIntent);
                }
            } else {
                DeepLinkNavigator.getInstance().sendEvent(task.getDeepLink());
                landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(landingIntent);
            }
        }
        // Reached on every branch, so the campaign screen always closes after a finish task.
        finish();
    }

    /**
     * Picks the dialog by error kind. Network errors get the network dialog. A GcashKycException
     * shows its own title and message. Anything else gets the generic request error.
     */
    private void showResponseError(Throwable throwable) {
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else if (throwable instanceof GcashKycException) {
            GcashKycException gcashKycResponse = (GcashKycException) throwable;
            DialogUtils.showErrorWithTitleAndMessage(gcashKycResponse.getTitle(), gcashKycResponse.getMessage(), this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    /**
     * If the launching intent has no extras, getExtras returns null and the resulting exception is
     * caught. In that case no pages are loaded and the toolbar is not set up.
     */
    @Override
    public void afterInject() {
        try {
            // The bus is created around a PublishSubject, which does not replay earlier items.
            // Subscribing before pages load lets this activity receive the first tasks they emit.
            eventBus.subscribeReceiver(this::onReceiveCampaignTask);
            Bundle bundle = getIntent().getExtras();
            campaignIndex = bundle.getInt(CAMPAIGN_INDEX_EXTRA);
            // The presenter's disposables join the base class's subscription container together,
            // alongside the STARTED analytics post.
            subscription.addAll(getPresenter().setupState(campaignIndex),
                    getPresenter().loadPages(campaignIndex),
                    getPresenter().postStateForAnalytics(this, "STARTED", campaignIndex, () -> {
                    }));
            // The toolbar's up arrow calls onBackPressed, so it follows the same rules as the
            // system back button.
            getViewMethod().setupToolbar(getSupportActionBar(), this::onBackPressed);
            getViewMethod().isToolbarHidden(getSupportActionBar(), true);
        } catch (Exception e) {
        }
    }

    public CampaignPageEventBus<io.reactivex.subjects.PublishSubject<Object>> getEventBus() {
        return eventBus;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callback.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the current page is a web page whose URL contains /THANK-YOU. The
        // static URL is upper-cased first, so a path such as /thank-you also matches.
        if (!(CampaignWebComponent.URL.toUpperCase(Locale.getDefault()).contains("/THANK-YOU") && getViewMethod().isCurrentPageWebFragment(getViewMethod().getCurrentPageIndex()))) {
            // Checks the previous page index (current minus one) and hides the toolbar when that
            // page qualifies.
            if (getViewMethod().isLastPageWebFragment(getViewMethod().getCurrentPageIndex() - 1)) {
                getViewMethod().isToolbarHidden(getSupportActionBar(), true);
            }

            if (getViewMethod().isLastPageWebFragment(getViewMethod().getCurrentPageIndex())) {
                // On the last web page the web view handles back first. handleBackNavigation runs
                // as the callback to finish the move.
                getViewMethod().webviewBack(getViewMethod().getCurrentPageIndex(), () -> handleBackNavigation());
            } else if (getViewMethod().isOtherButtonContainerActive()) {
                if (getViewMethod().isFirstPage()) {
                    getViewMethod().isToolbarHidden(getSupportActionBar(), true);
                }
                getViewMethod().hideInAppBrowser(getPresenter().hasCustomPageBackground(campaignIndex, getViewMethod().getCurrentPageIndex()));
            } else if (!isDismissed && ((getViewMethod().isFirstPage() && dismissedFromButton) || ((!getViewMethod().isFirstPage() && !dismissedFromButton && getPresenter().isTypeMobile(campaignIndex, getViewMethod().getCurrentPageIndex()))))) {
                getViewMethod().isToolbarHidden(getSupportActionBar(), true);
                // Set before the analytics post, so further back presses while the request is
                // pending skip this branch.
                isDismissed = true;
                getPresenter().postStateForAnalytics(this, "DISMISS", campaignIndex, () -> {
                    dismissToLandingWithoutReload();
                });
            } else {
                // Stepping back from the second page lands on the first page, which keeps the
                // toolbar hidden and untitled.
                if (getViewMethod().isSecondPage()) {
                    getViewMethod().setTitle("");
                    getViewMethod().isToolbarHidden(getSupportActionBar(), true);
                } else {
                    final String newTitle = getViewMethod().isFacebookSharingFragment(getViewMethod().getCurrentPageIndex() - 1) ? "Share it with your friends!" : "";
                    getViewMethod().setTitle(newTitle);
                }
                getViewMethod().hideInAppBrowser(getPresenter().hasCustomPageBackground(campaignIndex, getViewMethod().getCurrentPageIndex()));
                getViewMethod().gotoPrevPage();
            }
        }
    }

    /**
     * Clears the static instance, detaches this activity from the page bus, and disposes the GCash
     * and Atlas work held in compositeDisposable.
     */
    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
        if (eventBus != null) {
            eventBus.unSubscribeReceiver();
            eventBus = null;
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Does nothing once a back-press dismissal is underway, because that path already opens
     * landing.
     */
    @Override
    public void onGotoHome() {
        if (!isDismissed) {
            Intent landingIntent = new Intent(this, LandingActivity.class);
            landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(landingIntent);
            finish();
        }
    }

    /**
     * setViewMethod must run before setPresenter, because the presenter is given getViewMethod.
     * The event bus is created here, before afterInject subscribes to it.
     */
    @Override
    public void onInject(View paramView) {
        setContentView(paramView);
        // Flags the landing fragment to refresh, so the campaign's new state is shown on return.
        LandingFragment.setNeedsRefresh(true);
        component = new CampaignComponent(this, paramView);
        setViewMethod(new CampaignComponentImpl(component, getSupportFragmentManager(), new ViewPagerBuilder(), new FragmentTransaction(getSupportFragmentManager())));
        setSupportActionBar(component.toolbar);
        // If there is no action bar, the call below throws and the exception is caught, leaving
        // the up arrow disabled.
        try {
            final ActionBar localActionBar = getSupportActionBar();
            assert localActionBar != null;
            localActionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

        }
        eventBus = new CampaignPageEventBus<>(io.reactivex.subjects.PublishSubject.create());
        compositeDisposable = new CompositeDisposable();
        setPresenter(new CampaignImpl(this, new CampaignStateSharedPref(this), new CampaignSharedPref(this), getViewMethod()));
        // Published only after the view, bus and presenter exist, so getInstance never returns a
        // half-built activity.
        instance = this;
        mProgressDialogHelper = new ProgressDialogHelper(this);
    }

    /**
     * Inflated with a null parent, which is why the InflateParams lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onProvideRootView() {
        return getLayoutInflater().inflate(R.layout.activity_campaign, null);
    }

    @Override
    public void onReceiveCampaignTask(Object paramObject) {
        Log.i(TAG, "onReceiveCampaignTask");
        // While a DISMISS or KYC task is in flight, every further task is dropped, so repeated
        // taps cannot start a second navigation or request. The flag is cleared only in
        // returnToLandingAfterDismiss and in the KYC success and error handlers.
        if (processing) {
            return;
        }
        // Objects that are not CampaignPageTask are ignored. Task names not matched by any case
        // fall through the switch with no effect.
        if ((paramObject instanceof CampaignPageTask)) {
            final CampaignPageTask task = (CampaignPageTask) paramObject;
            switch (task.getTask()) {
                case "ATLAS_KYC":
                    // A WORLD_AT_HOME deep link dismisses the takeover and opens the link
                    // directly. Any other deep link logs the Atlas KYC join event and hands the
                    // flow to AtlasManager, passing the activity's disposable container.
                    if (task.getDeepLink() != null && task.getDeepLink().getValue().equals(DeepLink.WORLD_AT_HOME.getValue())) {
                        getPresenter().setCampaignToDismissTakeOver(campaignIndex);
                        getPresenter().postStateForAnalytics(this, "DISMISS", campaignIndex, () -> {

                        });
                        DeepLinkHelper.createInstance(this).showDeepLink(task.getDeepLink().getValue());
                        finish();
                        break;
                    } else {
                        PostAnalyticsManager.logAnalytics(AtlasManager.getCampaignCode(this, campaignIndex), EventCategory.ATLAS_KYC, AnalyticsDictionary.ATLAS_KYC_JOIN_NOW, ActionEvent.BTN_CLICK, this);
                        getPresenter().setCampaignToDismissTakeOver(campaignIndex);
                        getPresenter().postStateForAnalytics(this, "DISMISS", campaignIndex, () -> {

                        });
                        AtlasManager.start(this, compositeDisposable, campaignIndex, mProgressDialogHelper);
                        return;
                    }

                case "CONTENT_IWANT":
                    // Tags a CONTENT voucher for the current user. Success hides progress, opens
                    // the task's deep link and finishes. The second callback shows a request
                    // error, and the third only hides progress.
                    mProgressDialogHelper.show();
                    TagVoucherRequest tagVoucherRequest = new TagVoucherRequest("CONTENT", LoginStatePrefs.getCurrentUserId(), "CONTENT_IWANT");
                    getPresenter().tagVoucher(this, tagVoucherRequest, new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialogHelper.hide();
                            DeepLinkHelper.createInstance(getBaseContext()).showDeepLink(((CampaignPageTask) paramObject).getDeepLink().getValue());
                            finish();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialogHelper.hide();
                            DialogUtils.showRequestError(getBaseContext(), getSupportFragmentManager());
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialogHelper.hide();
                        }
                    }, getSupportFragmentManager(), campaignIndex);
                    break;
                case "NEXT_PAGE":
                    Log.i(TAG, "NEXT_PAGE");
                    getPresenter().nextPage(getSupportActionBar(), ((CampaignPageTask) paramObject));
                    break;
                case "HIDE_BACK":
                    Log.i(TAG, "HIDE_BACK");
                    // The back control is hidden only while the current page is a web page.
                    if (getViewMethod().isCurrentPageWebFragment(getViewMethod().getCurrentPageIndex())) {
                        getViewMethod().isToolbarHidden(getSupportActionBar(), true);
                        getViewMethod().hideToolbar();
                    }
                    break;
                case "SHOW_BACK":

                    Log.i(TAG, "SHOW_BACK");
                    // The back control is restored only away from the first page and only when no
                    // network error view is showing.
                    if (getViewMethod().getCurrentPageIndex() != 0 && getViewMethod().isNetworkErrorGone()) {
                        getViewMethod().isToolbarHidden(getSupportActionBar(), false);
                        getViewMethod().unhideToolbar();
                    }
                    break;
                case "NO_INTERNET":
                    Log.i(TAG, "NO_INTERNET");
                    // Ignored on the first page. On any later page, the takeover is marked
                    // dismissed and the error view shows the task's own title and description.
                    if (getViewMethod().getCurrentPageIndex() != 0) {
                        getViewMethod().isToolbarHidden(getSupportActionBar(), true);
                        getPresenter().setCampaignToDismissTakeOver(campaignIndex);
                        getViewMethod().showNetworkErrorView(task.getTitle(), task.getDesc());
                        getViewMethod().isToolbarHidden(getSupportActionBar(), true);
                    }
                    break;
                case "OTHER_BUTTON": {
                    Log.i(TAG, "OTHER");
                    // Delegates to the presenter with mode FULL. The container it opens is what
                    // later back presses close through hideInAppBrowser.
                    getPresenter().processOtherButton(getSupportActionBar(), task, "FULL");
                    break;
                }
                case "DISMISS_GOYARD":
                    getPresenter().setCampaignToDismissTakeOver(campaignIndex);
                    getPresenter().postStateForAnalytics(this, "DISMISS", campaignIndex, () -> {
                    });

                    Intent intent = new Intent(this, GetMoreDataActivity.class);
                    // CLEAR_TASK with NEW_TASK makes GetMoreDataActivity the only activity in its
                    // task. The campaign screen and landing behind it are removed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra(CAMPAIGN_KEY, CAMPAIGN_VALUE);
                    startActivity(intent);
                    finish();
                    // Called right after startActivity and finish so the new screen slides up
                    // instead of using the default transition.
                    overridePendingTransition(R.anim.slide_up, 0);
                    break;
                case "CONTENT":
                    Log.i(TAG, "CONTENT");
                    // The page moves on only after the join call completes. postState runs
                    // immediately, without waiting for the join.
                    subscription.addAll(getPresenter().setCampaignToJoined(campaignIndex, () -> finishOrNextPage(paramObject)));
                    postState(task);
                    break;
                case "FINISH_PAGE":
                    Log.i(TAG, "FINISH");
                    // Only the first FINISH_PAGE task is acted on. Repeated taps on the positive
                    // button are dropped here, even before the join call returns.
                    if (isPositiveButtonClicked) {
                        break;
                    }
                    isPositiveButtonClicked = true;
                    subscription.addAll(getPresenter().setCampaignToJoined(campaignIndex, () -> completeCampaignPage(paramObject)));
                    postState(task);
                    break;
                case "DISMISS_FINISH_PAGE":
                    // Posts DISMISS without waiting for it and opens the task's deep link. This
                    // activity is not finished here.
                    getPresenter().setCampaignToDismissTakeOver(campaignIndex);
                    getPresenter().postStateForAnalytics(this, "DISMISS", campaignIndex, () -> {
                    });

                    gotoDeepLink(task);
                    break;
                case "DISMISS":
                    Log.i(TAG, "DISMISS");
                    // processing is set before the analytics post, so no other task runs until
                    // returnToLandingAfterDismiss clears it.
                    processing = true;
                    dismissedFromButton = true;
                    getPresenter().setCampaignToDismissTakeOver(campaignIndex);
                    Log.i(TAG, "getViewMethod().getCurrentPageIndex() ::" + getViewMethod().getCurrentPageIndex());
                    getPresenter().postStateForAnalytics(this, "DISMISS", campaignIndex, () -> {
                        returnToLandingAfterDismiss();
                    });
                    break;
                case "GCASH_KYC":
                case "GCASH_KYC_PREPAID":
                case "GCASH_KYC_POSTPAID":
                    // All three GCash KYC task names share this path. It marks the takeover
                    // dismissed, posts COMPLETED without waiting, and sends a push notification
                    // for the current user.
                    processing = true;
                    getPresenter().setCampaignToDismissTakeOver(campaignIndex);
                    getPresenter().postStateForAnalytics(this, "COMPLETED", campaignIndex, () -> {
                    });
                    GcashKYCRequest request = new GcashKYCRequest();
                    ArrayList<String> customerIdentifier = new ArrayList<String>();
                    customerIdentifier.add(LoginStatePrefs.getCurrentUserId());
                    request.setCustomer_identifiers(customerIdentifier);
                    request.setTitle("Your GCash account will be created in 30 days.");
                    request.setBodyHtml("Thank you for agreeing to create a GCash account with the mobile number associated with your Brightwave Broadband plan. Rest assured that your personal data is kept safe and secured in accordance with the Data Privacy Act of 2012, the Privacy Policy of Brightwave Communications, and the Privacy Policy of GCash.");
                    request.setBody("Thank you for agreeing to create a GCash account with the mobile number associated with your Brightwave Broadband plan. Rest assured that your personal data is kept safe and secured in accordance with the Data Privacy Act of 2012, the Privacy Policy of Brightwave Communications, and the Privacy Policy of GCash.");
                    request.setNotificationType("OTHERS");
                    request.setCategory("cms");
                    request.setTag("OTHERS");
                    request.setVersion("1.1");
                    mProgressDialogHelper.show();
                    // The request runs on the IO scheduler and its callbacks run on the main
                    // thread. It is held in compositeDisposable, so onDestroy disposes it.
                    compositeDisposable.add(GcashNotificationApiService.createServiceInstance(this).gcashPushNotification(this, LoginStatePrefs.getCurrentUserId(), request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<GcashKycResponse>() {
                                @Override
                                public void accept(GcashKycResponse gcashKycResponse) throws Exception {
                                    mProgressDialogHelper.hide();
                                    Log.d("CampaignActivity", "CampaignActivity gcash result KYC: " + gcashKycResponse.getResults());
                                    // On success, the task's deep link is opened, then the
                                    // thank-you screen is started with CLEAR_TASK. The processing
                                    // guard is released just before this activity finishes.
                                    DeepLinkHelper.createInstance(getBaseContext()).showDeepLink(((CampaignPageTask) paramObject).getDeepLink().getValue());
                                    Intent intent = new Intent(getBaseContext(), GcashKycThankyouPageAcitivty.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    processing = false;
                                    finish();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mProgressDialogHelper.hide();
                                    // processing is cleared before the error dialog, so the user
                                    // can trigger the KYC task again.
                                    processing = false;
                                    try {
                                        // The HTTP error body is parsed as a BaseResponse to get a
                                        // title and message. If the throwable is not an
                                        // HttpException, or the body or error field is missing,
                                        // the catch shows the original throwable instead.
                                        String errorBody = ((HttpException) throwable).response().errorBody().string();
                                        BaseResponse response = new Gson().fromJson(errorBody, BaseResponse.class);
                                        String title = response.getError().getTitle();
                                        String message = response.getError().getMessage();
                                        showResponseError(new GcashKycException(title, message));
                                    } catch (Exception e) {
                                        showResponseError(throwable);
                                    }
                                }
                            }));
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        // The progress dialog helper is released on every stop, not only when the activity is
        // destroyed.
        mProgressDialogHelper.onDestroy();
        super.onStop();
    }
}
