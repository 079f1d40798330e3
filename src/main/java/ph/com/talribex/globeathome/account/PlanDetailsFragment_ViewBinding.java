/*
 * Assigns each @BindView field of PlanDetailsFragment from a given root view by id and type, and
 * clears them again in unbind. Only a constructor taking an explicit root exists here, and
 * ButterKnife.bind(this, rootView) in onCreateView supplies the inflated layout. No click
 * listeners are set, so unbind only nulls fields.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PlanDetailsFragment_ViewBinding implements Unbinder {
  private PlanDetailsFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the named class. A
   * layout change that drops or retypes one of these views therefore fails at bind time, and the
   * quoted string names the field in that error.
   */
  public PlanDetailsFragment_ViewBinding(PlanDetailsFragment target, View source) {
    this.target = target;

    target.tvMonthlyNetLbl = Utils.findRequiredViewAsType(source, R.id.tv_monthly_internet_label, "field 'tvMonthlyNetLbl'", TextView.class);
    target.svPlanDetailsContainer = Utils.findRequiredViewAsType(source, R.id.sv_plan_details_container, "field 'svPlanDetailsContainer'", ScrollView.class);
    target.llPlanDetailsAllFailed = Utils.findRequiredViewAsType(source, R.id.ll_plan_details_all_failed_to_load, "field 'llPlanDetailsAllFailed'", LinearLayout.class);
    target.sptxtMonthlyAllowance = Utils.findRequiredViewAsType(source, R.id.sptxt_plan_details_monthly_allowance, "field 'sptxtMonthlyAllowance'", TextView.class);
    target.sptxtMonthlyFee = Utils.findRequiredViewAsType(source, R.id.sptxt_plan_details_monthly_fee, "field 'sptxtMonthlyFee'", TextView.class);
    target.sptxtSpeed = Utils.findRequiredViewAsType(source, R.id.sptxt_plan_details_speed, "field 'sptxtSpeed'", TextView.class);
    target.sptxtSpeedlbl = Utils.findRequiredViewAsType(source, R.id.sptxt_plan_details_speed_lbl, "field 'sptxtSpeedlbl'", TextView.class);
    target.llMonthlyFeeFailed = Utils.findRequiredViewAsType(source, R.id.ll_plan_details_monthly_fee_failed_to_load, "field 'llMonthlyFeeFailed'", LinearLayout.class);
    target.llSpeedFailed = Utils.findRequiredViewAsType(source, R.id.ll_plan_details_speed_failed_to_load, "field 'llSpeedFailed'", LinearLayout.class);
    target.llMonthlyAllowanceFailed = Utils.findRequiredViewAsType(source, R.id.ll_plan_details_monthly_allowance_failed_to_load, "field 'llMonthlyAllowanceFailed'", LinearLayout.class);
    // Requested as AppCompatTextView, so the layout's view must be that class or a subclass of it.
    target.tv_free_devices = Utils.findRequiredViewAsType(source, R.id.tv_free_devices, "field 'tv_free_devices'", AppCompatTextView.class);
    target.mllFreeDevices = Utils.findRequiredViewAsType(source, R.id.mllFreeDevices, "field 'mllFreeDevices'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanDetailsFragment target = this.target;
    // A second unbind throws, because the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthlyNetLbl = null;
    target.svPlanDetailsContainer = null;
    target.llPlanDetailsAllFailed = null;
    target.sptxtMonthlyAllowance = null;
    target.sptxtMonthlyFee = null;
    target.sptxtSpeed = null;
    target.sptxtSpeedlbl = null;
    target.llMonthlyFeeFailed = null;
    target.llSpeedFailed = null;
    target.llMonthlyAllowanceFailed = null;
    target.tv_free_devices = null;
    target.mllFreeDevices = null;
  }
}
