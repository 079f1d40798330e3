/*
 * Turns the bundled asset JSON files into rows for the grouped list and drives the tap-to-play
 * flow. createInstance reads the three files and builds the helpers. attachView stores the view
 * and maps each account-type name to a loader for one file, and
 * updateVideosAndGuidesListAndValidations picks the loader by the account type. A row tap goes
 * through showStandardDataAlert, which consults a static flag shared by every instance.
 * checkInternetConnection then shows progress and registers a callback that hides it and either
 * plays the url or reports a network error.
 */
package ph.com.talribex.globeathome.helpandsupport.watchvideosguides;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerViewItem;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.helper.CheckInternetConnectionHelper;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;

public class WatchVideosAndGuidesPresenter implements MvpPresenter<WatchVideosAndGuidesView> {
    /**
     * Static, so it outlives any single presenter; it is set to true once the data-charges alert
     * is shown and cleared by the menu listener before each launch.
     */
    private static boolean hasAlreadyShownStandardDataAlert;

    /**
     * Loader for one account type's list, stored in mapWatchVideosAndGuides.
     */
    public interface OnShowWatchVideosAndGuidesStrategy {
        void onShowWatchVideosAndGuides();
    }

    private final AccountDetailsHelper accountDetailsHelper;
    private final CheckInternetConnectionHelper checkInternetConnectionHelper;
    private final String broadbandWatchVideosJsonString;
    private final String diyWatchVideosJsonString;
    private final String prepaidWatchVideosJsonString;
    private Gson gson = new Gson();
    /**
     * Keys must match what accountDetailsHelper.getAccountType returns; the map is built in
     * attachView, so it is null until the view first attaches.
     */
    private Map<String, OnShowWatchVideosAndGuidesStrategy> mapWatchVideosAndGuides;
    /**
     * Null between detachView and the next attachView. The load methods null-check the view passed
     * to them, while the other callers expect it attached.
     */
    private WatchVideosAndGuidesView view;

    public WatchVideosAndGuidesPresenter(String broadbandWatchVideosJsonString,
                                         String diyWatchVideosJsonString,
                                         String prepaidWatchVideosJsonString,
                                         AccountDetailsHelper accountDetailsHelper,
                                         CheckInternetConnectionHelper checkInternetConnectionHelper) {
        this.broadbandWatchVideosJsonString = broadbandWatchVideosJsonString;
        this.diyWatchVideosJsonString = diyWatchVideosJsonString;
        this.prepaidWatchVideosJsonString = prepaidWatchVideosJsonString;
        this.accountDetailsHelper = accountDetailsHelper;
        this.checkInternetConnectionHelper = checkInternetConnectionHelper;
    }

    /**
     * Postpaid accounts get their rows from the broadband file.
     */
    private void loadPostpaidVideos(WatchVideosAndGuidesView view) {
        if (view != null) {
            view.onShowPostpaidVideosAndGuides(getWatchVideosAndGuidesItems(broadbandWatchVideosJsonString));
        }
    }

    private void loadDiyVideos(WatchVideosAndGuidesView view) {
        if (view != null) {
            view.onShowDIYVideosAndGuides(getWatchVideosAndGuidesItems(diyWatchVideosJsonString));
        }
    }

    public static WatchVideosAndGuidesPresenter createInstance(Context context) {
        String broadbandWatchVideosJsonString = TextUtils.loadAssetTextAsString(context, "broadband-watch-videos.json");
        // The DIY list is read from the air file, so the key name and the file name differ.
        String diyWatchVideosJsonString = TextUtils.loadAssetTextAsString(context, "air-watch-videos.json");
        String prepaidWatchVideosJsonString = TextUtils.loadAssetTextAsString(context, "prepaid-watch-videos.json");
        // The account type, and with it the list that is shown, comes from the helper built for
        // the current user id.
        AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper.createInstance(context, LoginStatePrefs.getCurrentUserId());
        CheckInternetConnectionHelper checkInternetConnectionHelper = CheckInternetConnectionHelper.createInstance(context);

        return new WatchVideosAndGuidesPresenter(broadbandWatchVideosJsonString,
                diyWatchVideosJsonString,
                prepaidWatchVideosJsonString,
                accountDetailsHelper,
                checkInternetConnectionHelper);
    }

    private void loadPrepaidVideos(WatchVideosAndGuidesView view) {
        if (view != null) {
            view.onShowPrepaidVideosAndGuides(getWatchVideosAndGuidesItems(prepaidWatchVideosJsonString));
        }
    }

    /**
     * Runs as the connection helper's callback and hides the progress shown in
     * checkInternetConnection before showing either result.
     */
    private void handleConnectionResult(String url, boolean isConnected) {
        view.onHideProgressDialog();

        if (isConnected) {
            view.onPlayVideo(url);
        } else {
            view.onShowNetworkError(url);
        }
    }

    /**
     * The tap is decided by the entry's url, which carries rel=0 because the flags were set while
     * the rows were built.
     */
    private void onVideoItemClick(WatchVideosAndGuideContent watchVideosAndGuideContent, View view) {
        showStandardDataAlert(watchVideosAndGuideContent.getUrl());
    }

    public static synchronized void setHasAlreadyShownStandardDataAlert(boolean hasAlreadyShownStandardDataAlert) {
        WatchVideosAndGuidesPresenter.hasAlreadyShownStandardDataAlert = hasAlreadyShownStandardDataAlert;
    }

    @Override
    public void attachView(WatchVideosAndGuidesView view) {
        // The lambdas capture the view passed in rather than the field, so detachView clearing the
        // field does not change what they call; each attach rebuilds the map.
        this.view = view;
        mapWatchVideosAndGuides = new HashMap<>();
        mapWatchVideosAndGuides.put("POSTPAID", () -> loadPostpaidVideos(view));
        mapWatchVideosAndGuides.put("DIY", () -> loadDiyVideos(view));
        mapWatchVideosAndGuides.put("PREPAID", () -> loadPrepaidVideos(view));
    }

    public void checkInternetConnection(String url) {
        // A new listener that captures this url is set before the check starts, so the result is
        // handled for the url just requested.
        checkInternetConnectionHelper.setOnCheckInternetConnectionListener(isConnected -> handleConnectionResult(url, isConnected));

        // Progress is shown before the check starts; handleConnectionResult hides it.
        view.onShowProgressDialog();
        checkInternetConnectionHelper.checkInternetConnection();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        // Clears the view and releases the connection helper through the boolean overload.
        detachView(false);
    }

    public void detachView(boolean retainInstance) {
        view = null;

        if(checkInternetConnectionHelper != null){
            checkInternetConnectionHelper.onDestroy();
        }
    }

    /**
     * Example: a JSON array holding one section with two contents yields three rows, a header
     * followed by two video rows, in file order.
     */
    public GroupedRecyclerViewItem[] getWatchVideosAndGuidesItems(String jsonString) {
        WatchVideosAndGuideSection[] watchVideosAndGuideSections = gson.fromJson(jsonString, WatchVideosAndGuideSection[].class);

        List<GroupedRecyclerViewItem> groupedRecyclerViewItemList = new ArrayList<>();
        for (WatchVideosAndGuideSection watchVideosAndGuideSection : watchVideosAndGuideSections) {
            // view type 0: section header
            groupedRecyclerViewItemList.add(new GroupedRecyclerViewItem.Builder()
                    .setText(watchVideosAndGuideSection.getSection())
                    .setViewType(0)
                    .build());

            for (WatchVideosAndGuideContent watchVideosAndGuideContent : watchVideosAndGuideSection.getContents()) {
                // The flags are set on the parsed object itself, so getUrl appends only rel=0 when
                // the row is tapped, and any values for these fields in the JSON are overwritten.
                watchVideosAndGuideContent.setIsOnlyShowRelatedVideos(true);
                watchVideosAndGuideContent.setIsAutoPlay(false);
                // view type 1: video item
                groupedRecyclerViewItemList.add(new GroupedRecyclerViewItem.Builder()
                        .setViewType(1)
                        .setText(watchVideosAndGuideContent.getTitle())
                        .setResourceName(watchVideosAndGuideContent.getThumbnail())
                        .setOnClickListener(view -> onVideoItemClick(watchVideosAndGuideContent, view))
                        .build());
            }
        }

        return groupedRecyclerViewItemList.toArray(new GroupedRecyclerViewItem[groupedRecyclerViewItemList.size()]);
    }

    /**
     * The first call after the flag is cleared shows the alert and sets the flag without checking
     * the connection; later calls go straight to the check. Example: with the flag false, tapping
     * video A shows the alert and sets the flag; tapping video B then checks the connection for B.
     */
    public void showStandardDataAlert(String url) {
        if (hasAlreadyShownStandardDataAlert) {
            checkInternetConnection(url);
        } else {
            view.onShowStandardDataChargesAlert(url);
            setHasAlreadyShownStandardDataAlert(true);
        }
    }

    public void updateVideosAndGuidesListAndValidations() {
        // The account type must be POSTPAID, DIY or PREPAID, and attachView must have run;
        // otherwise the map lookup or the map itself is null.
        mapWatchVideosAndGuides.get(accountDetailsHelper.getAccountType()).onShowWatchVideosAndGuides();
    }
}
