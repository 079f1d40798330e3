/*
 * Binds the five text views of a breakdown row holder to views found by id in the row layout, and
 * clears them again on unbind. The constructor assigns each holder field through
 * Utils.findRequiredViewAsType, and unbind nulls the same fields.
 */
package ph.com.talribex.globeathome.dashboard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DataUsageBreakdownAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataUsageBreakdownAdapter.ViewHolder target;

  public DataUsageBreakdownAdapter$ViewHolder_ViewBinding(DataUsageBreakdownAdapter.ViewHolder target,
      View source) {
    // The holder is kept so unbind can reach the same fields later, and it also marks whether
    // unbind has already run.
    this.target = target;

    target.tvCurrentlyInUse = Utils.findRequiredViewAsType(source, R.id.currently_in_use_status, "field 'tvCurrentlyInUse'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_breakdown_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_breakdown_item_subtitle, "field 'tvSubTitle'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_breakdown_item_validity, "field 'tvValidity'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_breakdown_item_note, "field 'tvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    DataUsageBreakdownAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentlyInUse = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvValidity = null;
    target.tvNote = null;
  }
}
