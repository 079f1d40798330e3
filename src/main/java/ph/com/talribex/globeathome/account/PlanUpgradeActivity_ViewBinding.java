/*
 * Wires PlanUpgradeActivity's views and its back-button click by looking each view up by id under
 * a root view and assigning it to the activity's fields. Construct it once the content view is
 * set, and call unbind once when the views are no longer needed.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PlanUpgradeActivity_ViewBinding implements Unbinder {
  private PlanUpgradeActivity target;

  /**
   * Keeps the back-button view so that unbind can detach its click listener. The view has no field
   * of its own on the activity.
   */
  private View view7f09033a;

  public PlanUpgradeActivity_ViewBinding(PlanUpgradeActivity target) {
    // With no root given, lookups search the window's decor view, so the whole inflated layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public PlanUpgradeActivity_ViewBinding(final PlanUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws, naming the field, when the id is absent or the view is
    // not of the given type, so a layout change surfaces here.
    target.rvPlanUpgrade = Utils.findRequiredViewAsType(source, R.id.rv_plan_upgrade, "field 'rvPlanUpgrade'", RecyclerView.class);
    target.txtCurrentPlanDesc = Utils.findRequiredViewAsType(source, R.id.txt_current_plan_desc, "field 'txtCurrentPlanDesc'", TextView.class);
    target.txtCurrentPlanName = Utils.findRequiredViewAsType(source, R.id.txt_current_plan_name, "field 'txtCurrentPlanName'", TextView.class);
    target.txtCurrentPlanRecurringFee = Utils.findRequiredViewAsType(source, R.id.txt_current_plan_recurring_fee, "field 'txtCurrentPlanRecurringFee'", TextView.class);
    target.llCurrentPlanContainer = Utils.findRequiredViewAsType(source, R.id.ll_current_plan_container, "field 'llCurrentPlanContainer'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.txtFreebiesNote = Utils.findRequiredViewAsType(source, R.id.txt_freebies_note, "field 'txtFreebiesNote'", TextView.class);
    target.txtAvailablePlans = Utils.findRequiredViewAsType(source, R.id.txt_available_plans, "field 'txtAvailablePlans'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    target.llEmptyResult = Utils.findRequiredViewAsType(source, R.id.ll_empty_result, "field 'llEmptyResult'", LinearLayout.class);
    // The back button is only wired for clicks and never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClickBack'");
    view7f09033a = view;
    // The debouncing listener drops a click that arrives before the previous click's frame has
    // finished, so a fast double tap runs onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlanUpgradeActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind hits this check and
    // throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlanUpgrade = null;
    target.txtCurrentPlanDesc = null;
    target.txtCurrentPlanName = null;
    target.txtCurrentPlanRecurringFee = null;
    target.llCurrentPlanContainer = null;
    target.btnNext = null;
    target.txtFreebiesNote = null;
    target.txtAvailablePlans = null;
    target.tvFooter = null;
    target.llEmptyResult = null;

    // Removing the listener stops the back-button view from holding the anonymous listener, and
    // through it the activity.
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
