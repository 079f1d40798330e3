/*
 * Connects a DashboardCardPrepaidView to its child views. The constructor fills eight fields from
 * the source view by id and attaches debounced click listeners to three links, which forward to
 * viewDetails, onClickGetMoreData and viewDashBoard. unbind may run once; it nulls those fields
 * and removes the listeners.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DashboardCardPrepaidView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as released, so a second unbind throws.
   */
  private DashboardCardPrepaidView target;

  private View linkViewDetails;

  private View linkGetMoreData;

  private View linkViewDashboard;

  public DashboardCardPrepaidView_ViewBinding(DashboardCardPrepaidView target) {
    // This form uses the target itself as the root for every lookup.
    this(target, target);
  }

  public DashboardCardPrepaidView_ViewBinding(final DashboardCardPrepaidView target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException that names the field if the id is missing or the view is not a
    // TextView.
    target.mAsOfTV = Utils.findRequiredViewAsType(source, R.id.as_of, "field 'mAsOfTV'", TextView.class);
    target.mDataUsageTV = Utils.findRequiredViewAsType(source, R.id.data_usage, "field 'mDataUsageTV'", TextView.class);
    target.mDataUsageQuotaTV = Utils.findRequiredViewAsType(source, R.id.data_usage_quota, "field 'mDataUsageQuotaTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.link_view_details, "field 'tvViewDetails' and method 'viewDetails'");
    target.tvViewDetails = Utils.castView(view, R.id.link_view_details, "field 'tvViewDetails'", TextView.class);
    linkViewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // viewDetails takes no argument, so the tapped view is not passed on.
        target.viewDetails();
      }
    });
    // The view is looked up once, then stored as tvLinkGetMoreData and given the click listener,
    // so the field and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.link_get_more_data, "field 'tvLinkGetMoreData' and method 'onClickGetMoreData'");
    target.tvLinkGetMoreData = Utils.castView(view, R.id.link_get_more_data, "field 'tvLinkGetMoreData'", TextView.class);
    linkGetMoreData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetMoreData(v);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.imgBeach = Utils.findRequiredViewAsType(source, R.id.dashboard_beach, "field 'imgBeach'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_frame, "field 'cardView'", LinearLayout.class);
    // No field on the card receives this view. linkViewDashboard holds it so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.link_view_dashboard, "method 'viewDashBoard'");
    linkViewDashboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewDashBoard(v);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardCardPrepaidView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsOfTV = null;
    target.mDataUsageTV = null;
    target.mDataUsageQuotaTV = null;
    target.tvViewDetails = null;
    target.tvLinkGetMoreData = null;
    target.tvNote = null;
    target.imgBeach = null;
    target.cardView = null;

    // Each removed listener captured target, so after this the link views no longer reach the
    // card.
    linkViewDetails.setOnClickListener(null);
    linkViewDetails = null;
    linkGetMoreData.setOnClickListener(null);
    linkGetMoreData = null;
    linkViewDashboard.setOnClickListener(null);
    linkViewDashboard = null;
  }
}
