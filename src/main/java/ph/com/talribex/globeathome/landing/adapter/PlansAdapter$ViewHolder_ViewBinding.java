/*
 * Binds the fourteen views of one plan card onto the public fields of PlansAdapter.ViewHolder and
 * clears them on unbind. The constructor resolves each field by id within the row view it is
 * given. unbind nulls the same fields after a single-use check.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PlansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlansAdapter.ViewHolder target;

  public PlansAdapter$ViewHolder_ViewBinding(PlansAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field and id names differ for two fields: rbCard is looked up under rb_bg_others, and
    // ivDevice under iv_hot_icon. A missing id or a wrong view type throws an exception naming the
    // field.
    target.rbCard = Utils.findRequiredViewAsType(source, R.id.rb_bg_others, "field 'rbCard'", RadioButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpeedDesc = Utils.findRequiredViewAsType(source, R.id.tv_speed_desc, "field 'tvSpeedDesc'", TextView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvUom = Utils.findRequiredViewAsType(source, R.id.tv_uom, "field 'tvUom'", TextView.class);
    target.tvPriceDataAlloc = Utils.findRequiredViewAsType(source, R.id.tv_price_datalloc, "field 'tvPriceDataAlloc'", TextView.class);
    target.ivHousePlan = Utils.findRequiredViewAsType(source, R.id.iv_house_plan, "field 'ivHousePlan'", ImageView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_hot_icon, "field 'ivDevice'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.llHousePlanContent = Utils.findRequiredViewAsType(source, R.id.ll_plan_house_details, "field 'llHousePlanContent'", LinearLayout.class);
    // llDetails is the ll_addOns container that PlansAdapter empties and refills with freebie
    // cards on each bind.
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_addOns, "field 'llDetails'", LinearLayout.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_selection, "field 'ivSelection'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlansAdapter.ViewHolder target = this.target;
    // Throwing on a second call keeps unbind single-use; target is cleared first, so any later
    // call sees the bindings as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.rbCard = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvSpeedDesc = null;
    target.tvPriceDesc = null;
    target.tvSpeed = null;
    target.tvUom = null;
    target.tvPriceDataAlloc = null;
    target.ivHousePlan = null;
    target.ivDevice = null;
    target.ivContent = null;
    target.llHousePlanContent = null;
    target.llDetails = null;
    target.ivSelection = null;
  }
}
