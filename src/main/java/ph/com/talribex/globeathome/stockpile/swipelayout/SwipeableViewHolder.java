/*
 * Callbacks the swipe adapter uses to fill each row's main content and to report main and right
 * panel clicks.
 */
package ph.com.talribex.globeathome.stockpile.swipelayout;

import android.view.View;

public interface SwipeableViewHolder<T> {

  void onBindMainViewData(View mainViewContent, T item);

  void onClickedMainView(T item, SwipeLayoutAdapter.ViewHolder viewHolder);

  void onClickedRightView(T item, SwipeLayoutAdapter.ViewHolder viewHolder);

}
