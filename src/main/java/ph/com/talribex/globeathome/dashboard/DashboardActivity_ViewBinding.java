/*
 * Binds a DashboardActivity to its layout. The constructor finds each required view by resource
 * id, casts it to the declared type and stores it in the activity's fields. It also attaches
 * debounced click listeners to the help icon and the back button, which call the activity's
 * onClickHelp and onClickBack. The two clicked views are kept in fields so unbind can detach their
 * listeners. unbind clears every bound field and listener and may run only once; a second call
 * throws.
 */
package ph.com.talribex.globeathome.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.AmountDueView;
import ph.com.talribex.globeathome.custom.view.CompoolGroupDataDashboardView;
import ph.com.talribex.globeathome.custom.view.DashboardCardIncentivisationView;
import ph.com.talribex.globeathome.custom.view.PlanView;
import ph.com.talribex.globeathome.custom.view.PremiumSubscriptionsView;
import ph.com.talribex.globeathome.custom.view.PrepaidLoadView;
import ph.com.talribex.globeathome.custom.view.UpgradeBannerView;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private DashboardActivity target;

  /**
   * The back button view, held only so unbind can remove its click listener.
   */
  private View view2131296353;

  /**
   * The help icon view, held so unbind can remove its click listener.
   */
  private View view2131297004;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups below fail.
   */
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws, naming the field or method in its message, if the id is
   * missing under source. The AsType and castView variants also throw if the view has a different
   * type, so the layout must contain every id bound here.
   */
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    target.sptxtTimeStamp = Utils.findRequiredViewAsType(source, R.id.sptxt_data_usage_timestamp, "field 'sptxtTimeStamp'", TextView.class);
    target.sptxtDataUsageNote = Utils.findRequiredViewAsType(source, R.id.sptxt_data_usage_note, "field 'sptxtDataUsageNote'", TextView.class);
    target.mDataUsageGroup = Utils.findRequiredViewAsType(source, R.id.data_usage_group, "field 'mDataUsageGroup'", LinearLayout.class);
    target.bannerUpgradePlan = Utils.findRequiredViewAsType(source, R.id.banner_upgrade_plan, "field 'bannerUpgradePlan'", UpgradeBannerView.class);
    target.mPlanView = Utils.findRequiredViewAsType(source, R.id.dashboard_plan_view, "field 'mPlanView'", PlanView.class);
    target.mPrepaidLoadView = Utils.findRequiredViewAsType(source, R.id.dashboard_prepaid_load_view, "field 'mPrepaidLoadView'", PrepaidLoadView.class);
    target.mAmountDueView = Utils.findRequiredViewAsType(source, R.id.dashboard_amount_due_view, "field 'mAmountDueView'", AmountDueView.class);
    target.mCompoolDataDashboardView = Utils.findRequiredViewAsType(source, R.id.dashboard_group_data_view, "field 'mCompoolDataDashboardView'", CompoolGroupDataDashboardView.class);
    // The help icon is both a field and a click target. It is found once, cast for the field, and
    // then given the listener.
    View view = Utils.findRequiredView(source, R.id.iv_help, "field 'mHelpIv' and method 'onClickHelp'");
    target.mHelpIv = Utils.castView(view, R.id.iv_help, "field 'mHelpIv'", ImageView.class);
    view2131297004 = view;
    // The debouncing listener collapses rapid repeated taps into one doClick, so help is not
    // opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelp(v);
      }
    });
    target.flPostpaidContents = Utils.findRequiredViewAsType(source, R.id.fl_postpaid_contents, "field 'flPostpaidContents'", FrameLayout.class);
    target.mPremiumSubscriptionsView = Utils.findRequiredViewAsType(source, R.id.dashboard_subscriptions_view, "field 'mPremiumSubscriptionsView'", PremiumSubscriptionsView.class);
    target.mDashboardIncentivisationView = Utils.findRequiredViewAsType(source, R.id.dashboard_card_rewards, "field 'mDashboardIncentivisationView'", DashboardCardIncentivisationView.class);
    target.svDashboard = Utils.findRequiredViewAsType(source, R.id.sv_dashboard, "field 'svDashboard'", ScrollView.class);
    target.flDeviceContents = Utils.findRequiredViewAsType(source, R.id.fl_device_contents, "field 'flDeviceContents'", FrameLayout.class);
    // The back button is bound only to a method, not a field, so this reference is its only
    // holder.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickBack'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the field be nulled before cleanup, so any later unbind sees
    // null and throws.
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old view tree after unbind.
    target.sptxtTimeStamp = null;
    target.sptxtDataUsageNote = null;
    target.mDataUsageGroup = null;
    target.bannerUpgradePlan = null;
    target.mPlanView = null;
    target.mPrepaidLoadView = null;
    target.mAmountDueView = null;
    target.mCompoolDataDashboardView = null;
    target.mHelpIv = null;
    target.flPostpaidContents = null;
    target.mPremiumSubscriptionsView = null;
    target.mDashboardIncentivisationView = null;
    target.svDashboard = null;
    target.flDeviceContents = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
