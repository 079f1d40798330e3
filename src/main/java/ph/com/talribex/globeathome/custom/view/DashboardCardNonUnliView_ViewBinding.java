/*
 * Connects a DashboardCardNonUnliView to the views inside a source view. The constructor looks up
 * nine child views by resource id and stores them in the target's fields, then attaches debounced
 * click listeners to three links that call viewDetails, viewDashBoard and viewPayNow on the target
 * with the tapped view. unbind reverses this and may run once: it nulls the fields and detaches
 * the listeners. The link views are also kept in private fields here so that unbind can reach
 * them.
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

public class DashboardCardNonUnliView_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null here as a sign that the bindings were
   * already cleared.
   */
  private DashboardCardNonUnliView target;

  private View linkViewDetails;

  private View linkViewDashboard;

  private View linkPayNow;

  public DashboardCardNonUnliView_ViewBinding(DashboardCardNonUnliView target) {
    // Uses the target itself as the root to search, for when the target view holds its own layout.
    this(target, target);
  }

  public DashboardCardNonUnliView_ViewBinding(final DashboardCardNonUnliView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent from source or the view has
    // another type; the quoted description names the field in that message.
    target.mDataWalletRemainingTv = Utils.findRequiredViewAsType(source, R.id.data_wallet_remaining, "field 'mDataWalletRemainingTv'", TextView.class);
    target.mDataWalletTotalTv = Utils.findRequiredViewAsType(source, R.id.data_wallet_total, "field 'mDataWalletTotalTv'", TextView.class);
    target.tvAsOf = Utils.findRequiredViewAsType(source, R.id.tv_as_of, "field 'tvAsOf'", TextView.class);
    target.mOutstandingBalanceTv = Utils.findRequiredViewAsType(source, R.id.outstanding_balance, "field 'mOutstandingBalanceTv'", TextView.class);
    target.mDueOnTv = Utils.findRequiredViewAsType(source, R.id.due_on, "field 'mDueOnTv'", TextView.class);
    target.tvYourDatausage = Utils.findRequiredViewAsType(source, R.id.tv_your_datausage, "field 'tvYourDatausage'", TextView.class);
    // link_view_details is both the tvViewDetails field and a click source, so it is looked up
    // once as a plain View and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.link_view_details, "field 'tvViewDetails' and method 'viewDetails'");
    target.tvViewDetails = Utils.castView(view, R.id.link_view_details, "field 'tvViewDetails'", TextView.class);
    linkViewDetails = view;
    // DebouncingOnClickListener debounces rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewDetails(v);
      }
    });
    target.imgBeach = Utils.findRequiredViewAsType(source, R.id.dashboard_beach, "field 'imgBeach'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_frame, "field 'cardView'", LinearLayout.class);
    // link_view_dashboard has no field on the target, so the local and linkViewDashboard are its
    // only references here.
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
    DashboardCardNonUnliView target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataWalletRemainingTv = null;
    target.mDataWalletTotalTv = null;
    target.tvAsOf = null;
    target.mOutstandingBalanceTv = null;
    target.mDueOnTv = null;
    target.tvYourDatausage = null;
    target.tvViewDetails = null;
    target.imgBeach = null;
    target.cardView = null;

    // Each anonymous listener captures target, so detaching it stops the link views from keeping
    // the card reachable.
    linkViewDetails.setOnClickListener(null);
    linkViewDetails = null;
    linkViewDashboard.setOnClickListener(null);
    linkViewDashboard = null;
    linkPayNow.setOnClickListener(null);
    linkPayNow = null;
  }
}
