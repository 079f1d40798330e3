/*
 * Binds thirteen required views of the prepaid get-more-data layout into
 * PrepaidGetMoreDataFragment fields. These are the coordinator root, a non-scrollable expandable
 * list, a NestedScrollView, the loading text, a failed-load view, content, footer and offer
 * layouts, a popup container, an offer ViewPager with its page indicator, and a popup background
 * image and description. Every lookup checks that the view exists and has the right type. No click
 * handlers are set; unbind sets every field to null and works once per binding.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.rd.PageIndicatorView;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.FailedLoadView;
import ph.com.talribex.globeathome.landing.util.NonScrollableExpandableListView;

public class PrepaidGetMoreDataFragment_ViewBinding implements Unbinder {
  private PrepaidGetMoreDataFragment target;

  public PrepaidGetMoreDataFragment_ViewBinding(PrepaidGetMoreDataFragment target, View source) {
    this.target = target;

    target.getMoreDataPrepaid = Utils.findRequiredViewAsType(source, R.id.get_more_data_prepaid, "field 'getMoreDataPrepaid'", CoordinatorLayout.class);
    // The layout must inflate NonScrollableExpandableListView or a subclass at this id; a plain
    // ExpandableListView fails the type check at bind time.
    target.elvPrepaidDataList = Utils.findRequiredViewAsType(source, R.id.elv_prepaidDataList, "field 'elvPrepaidDataList'", NonScrollableExpandableListView.class);
    target.tvGetMoreDataWebLoading = Utils.findRequiredViewAsType(source, R.id.tv_get_more_data_web_loading, "field 'tvGetMoreDataWebLoading'", TextView.class);
    target.vFailedToLoadView = Utils.findRequiredViewAsType(source, R.id.v_failed_to_load, "field 'vFailedToLoadView'", FailedLoadView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footerLayout, "field 'footerLayout'", LinearLayout.class);
    target.myOfferLayout = Utils.findRequiredViewAsType(source, R.id.myOfferLayout, "field 'myOfferLayout'", LinearLayout.class);
    target.popupContainer = Utils.findRequiredViewAsType(source, R.id.popupContainer, "field 'popupContainer'", RelativeLayout.class);
    // The fragment's viewPager field holds my_offer_view_pager, not a view with id pager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_offer_view_pager, "field 'viewPager'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    // popupBackground comes from iv_bg and popupDescription from txt_desc. The field names and ids
    // differ, so search by id when editing the layout.
    target.popupBackground = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'popupBackground'", ImageView.class);
    target.popupDescription = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'popupDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PrepaidGetMoreDataFragment target = this.target;
    // target is cleared on the first call, so a repeat unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getMoreDataPrepaid = null;
    target.elvPrepaidDataList = null;
    target.tvGetMoreDataWebLoading = null;
    target.vFailedToLoadView = null;
    target.scrollView = null;
    target.contentLayout = null;
    target.footerLayout = null;
    target.myOfferLayout = null;
    target.popupContainer = null;
    target.viewPager = null;
    target.pageIndicatorView = null;
    target.popupBackground = null;
    target.popupDescription = null;
  }
}
