/*
 * Callbacks the presenter uses to drive the screen: one list callback per account type, progress
 * show and hide, playback, and the two alerts, which take the tapped url so their retry can reuse
 * it.
 */
package ph.com.talribex.globeathome.helpandsupport.watchvideosguides;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerViewItem;

public interface WatchVideosAndGuidesView extends MvpView {
    void onHideProgressDialog();
    void onPlayVideo(String url);
    void onShowDIYVideosAndGuides(GroupedRecyclerViewItem[] groupedRecyclerViewItems);
    void onShowPostpaidVideosAndGuides(GroupedRecyclerViewItem[] groupedRecyclerViewItems);
    void onShowPrepaidVideosAndGuides(GroupedRecyclerViewItem[] groupedRecyclerViewItems);
    void onShowStandardDataChargesAlert(String url);
    void onShowNetworkError(String url);
    void onShowProgressDialog();
}
