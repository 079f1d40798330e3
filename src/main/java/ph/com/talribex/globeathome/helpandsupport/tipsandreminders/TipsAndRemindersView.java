/*
 * Callback the presenter uses to hand the finished tips list to the screen, as one array of items
 * in JSON order.
 */
package ph.com.talribex.globeathome.helpandsupport.tipsandreminders;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerViewItem;

public interface TipsAndRemindersView extends MvpView {
    void onShowTipsAndReminders(GroupedRecyclerViewItem[] groupedRecyclerViewItems);
}
