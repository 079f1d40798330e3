/*
 * Presenter for a campaign walkthrough screen. It reads the cached campaign list from
 * CampaignSharedPref, turns one campaign's pages into view pages, keeps per-campaign progress
 * states in CampaignStateSharedPref, posts progress status as a survey request and tags vouchers.
 * loadPages sorts the chosen campaign's pages by sequence number and, for each page, asks the view
 * to add the matching page kind and then calls createPage. The page lookups (isLastPage,
 * isVideoPage and the like) read a copy of the list taken in the constructor, and they turn any
 * failure into false or null. The join and dismiss setters change only state entries that already
 * exist, so setupState has to have added an entry for a campaign code before those calls can mark
 * it.
 */
package ph.com.talribex.globeathome.campaign.cms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AuroraTakeOverDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.analytics.enums.HelpHubDictionary;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIImpl;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignState;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignSharedPref;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignStateSharedPref;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkNavigator;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.VoucherApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignData;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignPage;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignResponse;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherRequest;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherResponse;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import retrofit2.HttpException;

public class CampaignImpl extends AbstractDIImpl<ICampaign.View> implements ICampaign.Presenter {

    public static final String TAG = CampaignImpl.class.getSimpleName();

    /**
     * Holds the stored CampaignStateData: a list of entries, each pairing a campaign code with a
     * progress state string such as KEY_STATE_FIRST_LOAD_COMPLETE.
     */
    private final CampaignStateSharedPref stateSharedPref;
    /**
     * Holds the cached CampaignResponse. Most methods call get() on it each time instead of using
     * campaignDataList, so they can see newer data than the constructor copy.
     */
    private final CampaignSharedPref sharedPref;
    /**
     * Copy of the campaign results taken at construction and never refreshed. getData, getPage and
     * the is* lookups read only this list.
     */
    private final List<CampaignData> campaignDataList;
    private Activity activity;


    public CampaignImpl(Activity activity, CampaignStateSharedPref stateSharedPref, CampaignSharedPref sharedPref, ICampaign.View view) {
        super(view);

        this.activity = activity;
        this.stateSharedPref = stateSharedPref;
        this.sharedPref = sharedPref;

        CampaignResponse campaignResponse = this.sharedPref.get();
        // With no cached response the list is empty, so getCampaignData returns a blank
        // CampaignData instead of failing.
        this.campaignDataList = (campaignResponse != null) ? campaignResponse.getResults() : new ArrayList<>();
    }

    @Override
    public Disposable loadPages(int campaignIndex) {
        Log.i(TAG, "loadPages");
        CampaignData data = null;
        CampaignResponse campaignResponse = sharedPref.get();

        List<CampaignData> campaignDataList = (campaignResponse != null) ? campaignResponse.getResults() : null;

        // Both the missing-cache case and an out-of-range index throw here, on the caller's
        // thread, before any Observable exists. The caller therefore gets the exception directly,
        // not through onPageLoadError.
        if (campaignDataList != null && !campaignDataList.isEmpty()) {
            data = campaignDataList.get(campaignIndex);
        } else {
            throw new IllegalArgumentException("Could not load campaign pages!");
        }

        CampaignData finalData = data;

        // Every stage runs on the main thread because getCampaignPages and showCampaignPage touch
        // the view. flatMapIterable splits the list into single pages, and sorted buffers all of
        // them before it emits any. For sequence numbers 3, 1, 2 the pages come out as 1, 2, 3.
        return Observable.fromCallable(() -> getCampaignPages(finalData))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).flatMapIterable(CampaignImpl::toIterable)
                .sorted((o, o2) -> {
                    // Returns a negative value when o has the lower sequence number, which puts it
                    // first.
                    return o.getSequenceNum() - o2.getSequenceNum();
                })
                .doOnNext(it -> showCampaignPage(finalData, it))
                .subscribe(this::onPageLoaded, this::onPageLoadError)
                ;
    }

    private List<CampaignPage> getCampaignPages(CampaignData d) throws Exception {
        // The view pager is set up before the list is returned, so it exists before any add*Page
        // call reaches the view.
        getViewMethod().setViewPager();
        return d.getCampaignPageList();
    }

    // Emits the pages of the list one by one
    private static Iterable<CampaignPage> toIterable(List<CampaignPage> pages) throws Exception {
        // A List already is an Iterable, so the list is returned unchanged as the flatMapIterable
        // mapper.
        return pages;
    }

    private void showCampaignPage(CampaignData data, CampaignPage cpg) throws Exception {
        // Every page gets the full page count of its campaign, not its position. The base URL is
        // given a trailing slash when it lacks one, so "assets" becomes "assets/" and "assets/"
        // stays as it is.
        int totalPages = (data != null) ? data.getCampaignPageList().size() : 0;
        String baseUrl = (data != null) ? ((data.getBaseUrl().endsWith("/")) ? data.getBaseUrl() : data.getBaseUrl() + "/") : null;;

        if (data != null && cpg != null) {
            // A non-empty background hides the toolbar and, on KitKat or later, lets the window
            // draw behind the system bars. The flag is set on the whole activity and is not
            // cleared here, so it stays for every later page.
            if (cpg.getPageBackground() != null && !ValidationUtils.isEmpty(cpg.getPageBackground())) {
                getViewMethod().hideToolbar();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
            }

            Log.i(TAG, "page.getSequenceNum() :: " + cpg.getSequenceNum());
            // The page type is upper-cased, so "mobile" and "Mobile" both match. A type other than
            // MOBILE or WEB adds no page, but onPageLoaded still calls createPage for it. A null
            // type throws, and onPageLoadError then ends the stream.
            switch (cpg.getPageType().toUpperCase(Locale.getDefault())) {
                case "MOBILE":
                    Log.i(TAG, "PAGETYPE_MOBILE");
                    if (!ValidationUtils.isEmpty(cpg.getMediaType())) {
                        Log.i(TAG, "CONTENT");
                        // A VIDEO page switches the window to a transparent background and theme
                        // before the content page is added, and it receives the whole
                        // CampaignData. Any other non-empty media type falls back to a welcome
                        // page, as an empty one does.
                        switch (cpg.getMediaType().toUpperCase(Locale.getDefault())) {
                            case "VIDEO":
                                activity.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                activity.getTheme().applyStyle(R.style.AppThemeTransparent, true);
                                getViewMethod().addContentPage(baseUrl, cpg, totalPages, data);
                                getViewMethod().hideToolbar();
                                break;
                            default:
                                getViewMethod().addWelcomePage(baseUrl, cpg, totalPages, data.getCode());
                                break;
                        }
                    } else{
                        Log.i(TAG, "WELCOME");

                        getViewMethod().addWelcomePage(baseUrl, cpg, totalPages, data.getCode());
                    }
                    break;
                case "WEB":
                    Log.i(TAG, "PAGETYPE_WEB");
                    // Web pages get neither the base URL nor the page count, only the page and the
                    // campaign code.
                    getViewMethod().addWebPage(cpg, data.getCode());
                    break;
            }
        }
    }

    /**
     * Runs once for each emitted page, after showCampaignPage has added it, so the view's
     * createPage is called once per page. The page argument is not used.
     */
    private void onPageLoaded(CampaignPage cpg) throws Exception {
        getViewMethod().createPage();
    }

    private CampaignData getCampaignData(int campaignIndex) {
        try {
            // Returns a blank CampaignData for an empty list. An out-of-range index throws inside
            // get and yields null. For example, with two campaigns, index 5 gives null.
            CampaignData campaignData = (!campaignDataList.isEmpty()) ? campaignDataList.get(campaignIndex) : new CampaignData();
            return campaignData;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public CampaignData getData(int campaignIndex) {
        return getCampaignData(campaignIndex);
    }

    @Override
    public void nextPage(androidx.appcompat.app.ActionBar actionBar, CampaignPageTask task) {
        Log.i(TAG, "nextPage");
        try {
            // show toolbar
            if(actionBar != null && getViewMethod().getCurrentPageIndex() != 0 && getViewMethod().isNetworkErrorGone()) {
                getViewMethod().isToolbarHidden(actionBar, false);
            }
            getViewMethod().gotoNextPage(task.getCurrentPage());

            if(getViewMethod().isCurrentPageWebFragment(task.getCurrentPage())) {
                getViewMethod().unhideToolbar();
                getViewMethod().refreshUrl(task.getCurrentPage());
            }

            if(getViewMethod().isLastPageWebFragment(task.getCurrentPage() - 1)) {
                if(actionBar != null) {
                    getViewMethod().isToolbarHidden(actionBar, true);
                    getViewMethod().hideToolbar();
                }
            }

            if(!(getViewMethod().isCurrentPageWebFragment(task.getCurrentPage()))) {
                getViewMethod().isToolbarHidden(actionBar, false);
            }

            if(getViewMethod().isFacebookSharingFragment(task.getCurrentPage())) {
                getViewMethod().setTitle("Share it with your friends!");
            } else {
                getViewMethod().setTitle("");
            }
        } catch (Exception e) {
            // Any exception while advancing abandons the flow and sends a HOMEPAGE deep link
            // event.
            DeepLinkNavigator.getInstance().sendEvent(DeepLink.HOMEPAGE);
        }
    }

    @Override
    public void processOtherButton(androidx.appcompat.app.ActionBar actionBar, CampaignPageTask task, String buttonText) {
        Log.i(TAG, "processOtherButton");

        // On the first page the toolbar is made visible before anything else happens.
        if(getViewMethod().isFirstPage() && actionBar != null) {
            getViewMethod().isToolbarHidden(actionBar, false);
        }

        if (task.getLearnMoreUrl().toLowerCase().contains("http://") || task.getLearnMoreUrl().toLowerCase().contains("https://")) {
            getViewMethod().navigateToInAppBrowser(task.getLearnMoreUrl(), buttonText);
            getViewMethod().unhideToolbar();
            getViewMethod().setTitle("Learn More");
        }
    }

    @Override
    public boolean isLastPage(int campaignIndex, int page) {
        try {
            CampaignPage campaignPage = getCampaignPage(campaignIndex, page);
            // True only when the page exists and is flagged as last. A bad campaign or page index
            // gives false.
            return (campaignPage != null && campaignPage.isLastPage()) ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isTypeMobile(int campaignIndex, int page) {
        try {
            CampaignPage campaignPage = getCampaignPage(campaignIndex, page);
            // The comparison ignores case, so "Mobile" counts. A missing page or type gives false.
            return (campaignPage != null && campaignPage.getPageType() != null && campaignPage.getPageType().equalsIgnoreCase("mobile")) ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isCustomDeepLink(String deepLink) {
        // Scans every DeepLink value for an exact, case-sensitive match, and the first match
        // decides. An unknown string gives false.
        for (DeepLink link : DeepLink.values()) {
            if(link.getValue().equals(deepLink)) {
                return link.isCustom();
            }
        }
        return false;
    }

    @Override
    public boolean isVideoPage(int campaignIndex, int page) {
        try {
            CampaignPage campaignPage = getCampaignPage(campaignIndex, page);
            // The media type is upper-cased before it is compared, so "video" also counts.
            return (campaignPage != null && campaignPage.getMediaType() != null) ?
                    "VIDEO".equals(campaignPage.getMediaType().toUpperCase(Locale.getDefault())) :
                    false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean hasCustomPageBackground(int campaignIndex, int page) {
        try {
            CampaignPage campaignPage = getCampaignPage(campaignIndex, page);
            // Any non-null background counts here, even an empty string, whereas showCampaignPage
            // needs a non-empty one before it hides the toolbar.
            return (campaignPage != null && campaignPage.getPageBackground() != null) ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    private CampaignPage getCampaignPage(int campaignIndex, int page) {
        try {
            CampaignData data = getCampaignData(campaignIndex);
            // Any exception, including a page index past the end, is caught and gives null. For
            // example, with three pages, page 3 gives null.
            List<CampaignPage> pages = (data != null && !data.getCampaignPageList().isEmpty()) ? data.getCampaignPageList() : new ArrayList<>();
            return (!pages.isEmpty()) ? pages.get(page) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public CampaignPage getPage(int campaignIndex, int page) {
        return getCampaignPage(campaignIndex, page);
    }

    @Override
    public Disposable postStateForAnalytics(Context context, String state, int currentCampaignIndex, Runnable onEventOnlyCompleted) {
        AccountDetailsData detailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        SurveyRequest surveyRequest = new SurveyRequest();
        try {
            String emailNomination = "";
            String mobileNomination = "";
            if(detailsData != null && detailsData.getNominations() != null) {
                if(detailsData.getNominations().getEmailNomination() != null) {
                    emailNomination = detailsData.getNominations().getEmailNomination().getValue();
                } else {
                    emailNomination = (detailsData.getEmailAddress() != null) ? detailsData.getEmailAddress() : "";
                }

                if(detailsData.getNominations().getMobileNomination() != null) {
                    mobileNomination = detailsData.getNominations().getMobileNomination().getValue();
                } else {
                    mobileNomination = (detailsData.getMobileNumber() != null) ? detailsData.getMobileNumber() : "";
                }
            }

            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber(mobileNomination);
            survey.setData(new ArrayList<>()); //set empty list
            survey.setEmailAddress(emailNomination);
            try {
                // A missing cache or a bad index leaves the campaign type unset instead of failing
                // the whole request.
                survey.setCampaignType(sharedPref.get().getResults().get(currentCampaignIndex).getCode());
            } catch (Exception e) {

            }
            survey.setProgressStatus(state);
            surveyRequest.setSurvey(survey);
        } catch (Exception e) {
            // Fallback when the main build throws: the request is rebuilt with empty contact
            // fields and the same state, so a request is still sent.
            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber("");
            survey.setData(new ArrayList<>()); //set empty list
            survey.setEmailAddress("");
            survey.setProgressStatus(state);
            try {
                survey.setCampaignType(sharedPref.get().getResults().get(currentCampaignIndex).getCode());
            } catch (Exception e1) {

            }
            surveyRequest.setSurvey(survey);
        }


        // The request runs on a new thread. The callback runs on the main thread after success and
        // after failure alike, so callers continue whatever the outcome.
        return PromotionsApiService
                .createAccountApiServiceInstance()
                .postSurvey(context, surveyRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onEventOnlyCompleted.run();
                }, throwable -> {
                    onEventOnlyCompleted.run();
                });
    }

    private void onPageLoadError(Throwable e) throws Exception {
        // On a load error the view still builds from the pages added so far. Pages after the
        // failing one are never shown.
        getViewMethod().createPage();
    }

    private void goToLanding() {
        // Clears the activities above the landing screen, then finishes this one.
        Intent intent = new Intent(activity, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    private void goToLandingFromError() {
        // Does the same as goToLanding. It is used as the action of the error-body dialog.
        Intent intent = new Intent(activity, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    private Boolean setCampaignJoined(int campaignIndex) throws Exception {
        // Every stored entry whose code matches the campaign at this index is marked
        // KEY_STATE_JOINED, and the whole data is then saved. If nothing matches, the data is
        // saved unchanged.
        CampaignStateData stateData = stateSharedPref.get();

        for(CampaignState state : stateData.getCampaignStateList()) {
            if(sharedPref.get().getResults().get(campaignIndex).getCode().equals(state.getCode())) {
                state.setState("KEY_STATE_JOINED");
            }
        }

        stateSharedPref.set(stateData);
        return true;
    }

    @Override
    public Disposable setCampaignToJoined(int campaignIndex, Runnable onEventOnlyCompleted) {
        // The write runs on an io thread, and the runnable runs on the main thread whether the
        // write succeeds or throws.
        return Observable
                .fromCallable(() -> setCampaignJoined(campaignIndex))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    onEventOnlyCompleted.run();
                }, throwable -> {
                    onEventOnlyCompleted.run();
                });
    }

    @Override
    public void setCampaignToDismissTakeOver(int campaignIndex) {
        // Runs on the caller's thread. Any exception skips the save, so the states stay as they
        // were before the call.
        try {
            CampaignStateData stateData = stateSharedPref.get();

            for (CampaignState state : stateData.getCampaignStateList()) {
                if (sharedPref.get().getResults().get(campaignIndex).getCode().equals(state.getCode())) {
                    // A BOLT_ONBOARDING match logs its event, is marked dismissed and stops the
                    // loop, so later entries with the same code are left unchanged.
                    if (state.getCode().contains("BOLT_ONBOARDING")) {
                        PostAnalyticsManager.INSTANCE.logAnalytics(HelpHubDictionary.ONBOARDING_BOLT_DISMISSED.eventName(), EventCategory.INAPP_EVENT, HelpHubDictionary.ONBOARDING_BOLT_DISMISSED.getValue(), ActionEvent.BTN_CLICK, activity.getApplicationContext());
                        state.setState("KEY_STATE_DISMISSED_TAKEOVER");
                        break;
                    } else if(state.getCode().contains("AURORA_HOMESURF")) {
                        // A code containing "1499" logs PLUS_1499_DISMISSED. Any other
                        // AURORA_HOMESURF code logs PLUS_599_DISMISSED.
                        AuroraTakeOverDictionary eventLabel = state.getCode().contains("1499") ? AuroraTakeOverDictionary.PLUS_1499_DISMISSED : AuroraTakeOverDictionary.PLUS_599_DISMISSED;
                        PostAnalyticsManager.INSTANCE.logAnalytics(eventLabel.eventName(), EventCategory.INAPP_EVENT, eventLabel.getValue(), ActionEvent.BTN_CLICK, activity.getApplicationContext());
                    }
                    state.setState("KEY_STATE_DISMISSED_TAKEOVER");
                }
            }

            stateSharedPref.set(stateData);
        } catch (Exception e) {}
    }

    private Boolean setupCampaignState(int campaignIndex) throws Exception {
        CampaignStateData stateData = stateSharedPref.get();

        // A first run has no stored state, so an empty container is created.
        if (stateData == null) {
            stateData = new CampaignStateData();
        }

        // An existing entry is refreshed in memory by isCampaignAlreadyInStateList and saved here.
        // A new one is appended and saved by addNewCampaignState. With no cache or no results, the
        // else branch calls addNewCampaignState, whose guard then skips the write, so nothing is
        // stored.
        if (sharedPref.get() != null && !sharedPref.get().getResults().isEmpty()) {
            if(!isCampaignAlreadyInStateList(stateData, campaignIndex)) {
                // add new data to stateData
                addNewCampaignState(stateData, campaignIndex);
            } else {
                stateSharedPref.set(stateData);
            }
        } else {
            addNewCampaignState(stateData, campaignIndex);
        }

        return true;
    }

    @Override
    public boolean isCampaignAlreadyInStateList(CampaignStateData stateData, int campaignIndex) {
        for (CampaignState state : stateData.getCampaignStateList()) {
            // The size check keeps the index in range. Only the first entry with a matching code
            // is touched, and the change is made in memory only.
            if (sharedPref.get().getResults().size() > campaignIndex && state.getCode().equals(sharedPref.get().getResults().get(campaignIndex).getCode())) {
                // A joined campaign keeps KEY_STATE_JOINED. Any other state, a dismissed one
                // included, is reset to KEY_STATE_FIRST_LOAD_COMPLETE.
                if(!state.getState().equals("KEY_STATE_JOINED")) { //Prevent replacing if state is KEY_STATE_JOINED
                    state
                            .setState("KEY_STATE_FIRST_LOAD_COMPLETE")
                            .setCode(sharedPref.get().getResults().get(campaignIndex).getCode());
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void addNewCampaignState(CampaignStateData stateData, int campaignIndex) {
        // Appends without checking for an existing entry with the same code, so callers check with
        // isCampaignAlreadyInStateList first.
        if(sharedPref.get() != null && sharedPref.get().getResults().size() > campaignIndex) {
            stateData.getCampaignStateList().add(new CampaignState()
                    .setState("KEY_STATE_FIRST_LOAD_COMPLETE")
                    .setCode(sharedPref.get().getResults().get(campaignIndex).getCode()));

            stateSharedPref.set(stateData);
        }
    }

    @Override
    public Disposable setupState(int campaignIndex) {
        // Fire and forget: the state setup runs on an io thread. No error consumer is given, so a
        // failure goes to RxJava's global error handler.
        return Observable
                .fromCallable(() -> setupCampaignState(campaignIndex))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe();
    }

    @Override
    public Disposable tagVoucher(Context context, TagVoucherRequest tagVoucherRequest, Runnable onTagVoucherSuccess, Runnable onTagVoucherFailure, Runnable onErrorDismiss, FragmentManager fm, int campaignIndex) {
        // The request sends only the category and sponsor code. If handleVoucherResponse throws,
        // RxJava passes that exception to the error consumer, and since it is not an HttpException
        // the failure runnable runs.
        return VoucherApiService
                .createServiceInstance()
                .tagVoucher(context, tagVoucherRequest.getCategory(), tagVoucherRequest.getSponsorCode())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handleVoucherResponse(context, campaignIndex, fm, onTagVoucherSuccess, response);
                }, error -> {
                    handleVoucherError(context, campaignIndex, onErrorDismiss, fm, onTagVoucherFailure, error);
                });
    }

    private void handleVoucherResponse(Context context, int campaignIndex, FragmentManager fm, Runnable onTagVoucherSuccess, TagVoucherResponse tagVoucherResponse) throws Exception {
        // A "failed" status, in any case, posts DISMISS and shows the server message with a dialog
        // that leads to the landing screen. onErrorDismiss is not run on this path.
        if(tagVoucherResponse.getResults().getStatus().equalsIgnoreCase("failed")) {
            postStateForAnalytics(context, "DISMISS", campaignIndex, () -> {});
            DialogUtils.showRequestErrorWithMessage(context, fm, () -> goToLanding(), tagVoucherResponse.getResults().getMessage());
        } else {
            onTagVoucherSuccess.run();
        }
    }

    /**
     * The error is cast to HttpException and the string read from it is parsed as BaseResponse JSON. A
     * non-empty error message posts DISMISS, runs onErrorDismiss and shows the message. An empty
     * message, or any failure to cast or parse, runs onTagVoucherFailure.
     */
    private void handleVoucherError(Context context, int campaignIndex, Runnable onErrorDismiss, FragmentManager fm, Runnable onTagVoucherFailure, Throwable error) throws Exception {
        try {
            // A non-HTTP error, such as a connection failure, fails this cast and ends in
            // onTagVoucherFailure.
            String jsonString = ((HttpException) error).response().errorBody().string();
            Gson gson = new Gson();
            BaseResponse baseResponse = gson.fromJson(jsonString, BaseResponse.class);
            // A body without an error object throws here and also ends in onTagVoucherFailure.
            if(baseResponse.getError().getMessage() != null && !baseResponse.getError().getMessage().isEmpty()) {
                postStateForAnalytics(context, "DISMISS", campaignIndex, () -> {});
                onErrorDismiss.run();
                DialogUtils.showRequestErrorWithMessage(context, fm, () -> goToLandingFromError(), baseResponse.getError().getMessage());
            } else {
                onTagVoucherFailure.run();
            }
        } catch (Exception e){
            onTagVoucherFailure.run();
        }
    }

}
