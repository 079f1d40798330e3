/*
 * Declares the contract between the campaign screen and CampaignImpl, plus an Event callback
 * interface. CampaignImpl drives the screen through View: setViewPager first, then one add*Page
 * call and one createPage call per page, then toolbar, title and navigation calls as the user
 * moves through the flow. Presenter methods that return a Disposable start background work that
 * the caller holds and can dispose.
 */
package ph.com.talribex.globeathome.campaign.cms;

import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignData;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignPage;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherRequest;

public interface ICampaign {

    interface View {
        void hideInAppBrowser(boolean isOtherUrl);

        boolean isCurrentPageWebFragment(int currentPageIndex);

        /**
         * CampaignImpl passes true after moving off a web page and false otherwise.
         */
        void isToolbarHidden(ActionBar actionBar, boolean isWebPage);

        void unhideToolbar();

        int getCurrentPageIndex();

        void gotoNextPage(int currentPage);

        void refreshUrl(int currentPage);

        boolean isLastPageWebFragment(int currentPageIndex);

        void gotoPrevPage();

        void webviewBack(int currentPage, Runnable runnable);

        /**
         * The add*Page methods receive pages in ascending sequence order, and the count passed is
         * the campaign's total number of pages.
         */
        void addWelcomePage(String baseUrl, CampaignPage cpg, int totalPages, String code);

        void addWebPage(CampaignPage cpg, String code);

        void addContentPage(String baseUrl, CampaignPage cpg, int totalPages, CampaignData data);

        void addImagePage(String baseUrl, CampaignPage cpg, int totalPages, String code);

        boolean isFacebookSharingFragment(int currentPageIndex);

        void createPage();

        /**
         * CampaignImpl calls this before it adds any page.
         */
        void setViewPager();

        boolean isFirstPage();

        boolean isNetworkErrorGone();

        void setupToolbar(ActionBar actionBar, Runnable unhiddenToolbarRunnable);

        void setTitle(String title);

        void navigateToInAppBrowser(String url, String title);

        void hideToolbar();

        void showNetworkErrorView(String title, String message);

        boolean isSecondPage();

        boolean isOtherButtonContainerActive();
    }

    /**
     * The campaign index is a position in the cached campaign results, and the page index is a
     * position in that campaign's page list.
     */
    interface Presenter {
        Disposable tagVoucher(Context context, TagVoucherRequest tagVoucherRequest, Runnable runnable, Runnable onTagVoucherFailure, Runnable onDismiss, FragmentManager fm, int campaignIndex);

        Disposable loadPages(int campaignIndex);

        CampaignData getData(int currentCampaignIndex);

        void nextPage(ActionBar actionBar, CampaignPageTask task);

        /**
         * In CampaignImpl the runnable runs after the request, whether it succeeded or failed.
         */
        Disposable postStateForAnalytics(Context context, String state, int campaignIndex, Runnable runnable);

        void processOtherButton(ActionBar actionBar, CampaignPageTask task, String buttonText);

        boolean isLastPage(int campaignIndex, int currentPage);

        boolean isVideoPage(int campaignIndex, int currentPage);

        boolean hasCustomPageBackground(int campaignIndex, int currentPage);

        CampaignPage getPage(int campaignIndex, int currentPage);

        boolean isTypeMobile(int campaignIndex, int currentPage);

        boolean isCustomDeepLink(String deepLink);

        /**
         * The runnable runs on the main thread after the save, whether the save succeeded or
         * threw.
         */
        Disposable setCampaignToJoined(int campaignIndex, Runnable runnable);

        Disposable setupState(int campaignIndex);

        void addNewCampaignState(CampaignStateData stateData, int campaignIndex);

        boolean isCampaignAlreadyInStateList(CampaignStateData stateData, int campaignIndex);

        void setCampaignToDismissTakeOver(int campaignIndex);
    }

    interface Event {

        void onGotoHome();

        void onReceiveCampaignTask(Object taskObject);
    }
}
