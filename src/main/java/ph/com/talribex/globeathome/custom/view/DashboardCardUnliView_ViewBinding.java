/*
 * Connects a DashboardCardUnliView to its child views. Five fields are filled by id from the
 * source view, and three links get debounced click listeners that call viewDetails, viewDashBoard
 * and viewPayNow with the tapped view. unbind may run once; it clears the fields and the
 * listeners.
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

public class DashboardCardUnliView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a repeated unbind throws IllegalStateException.
   */
  private DashboardCardUnliView target;

  private View linkViewDetails;

  private View linkViewDashboard;

  private View linkPayNow;

  public DashboardCardUnliView_ViewBinding(DashboardCardUnliView target) {
    // Uses the target itself as the root for every lookup.
    this(target, target);
  }

  public DashboardCardUnliView_ViewBinding(final DashboardCardUnliView target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with IllegalStateException, so the layout
    // inflated by init must contain all of these ids.
    target.mDueOnTv = Utils.findRequiredViewAsType(source, R.id.due_on, "field 'mDueOnTv'", TextView.class);
    target.tvAsOf = Utils.findRequiredViewAsType(source, R.id.tv_as_of, "field 'tvAsOf'", TextView.class);
    target.mOutstandingBalanceTv = Utils.findRequiredViewAsType(source, R.id.outstanding_balance, "field 'mOutstandingBalanceTv'", TextView.class);
    target.imgBeach = Utils.findRequiredViewAsType(source, R.id.dashboard_beach, "field 'imgBeach'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_frame, "field 'cardView'", LinearLayout.class);
    // None of the three links has a field on the card. They are kept here only so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.link_view_details, "method 'viewDetails'");
    linkViewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through so the handler can post it to analytics.
        target.viewDetails(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_view_dashboard, "method 'viewDashBoard'");
    linkViewDashboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewDashBoard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_pay_now, "method 'viewPayNow'");
    linkPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewPayNow(v);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardCardUnliView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the card's fields drops its references to views from the inflated layout.
    target.mDueOnTv = null;
    target.tvAsOf = null;
    target.mOutstandingBalanceTv = null;
    target.imgBeach = null;
    target.cardView = null;

    // Each listener captured target, so removing it stops the link views from keeping the card
    // reachable.
    linkViewDetails.setOnClickListener(null);
    linkViewDetails = null;
    linkViewDashboard.setOnClickListener(null);
    linkViewDashboard = null;
    linkPayNow.setOnClickListener(null);
    linkPayNow = null;
  }
}
