/*
 * Connects the header row's container, title and description fields to their views. Unbind nulls
 * all three and can run only once.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DynamicDeviceHubAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DynamicDeviceHubAdapter.HeaderViewHolder target;

  public DynamicDeviceHubAdapter$HeaderViewHolder_ViewBinding(
      DynamicDeviceHubAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // The header styling code pads and colors this container, so it must be a ConstraintLayout in
    // the layout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", ConstraintLayout.class);
    target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.mLblTitle, "field 'mLblTitle'", AppCompatTextView.class);
    target.mLblDesc = Utils.findRequiredViewAsType(source, R.id.mLblDesc, "field 'mLblDesc'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DynamicDeviceHubAdapter.HeaderViewHolder target = this.target;
    // Nulling target before the fields makes repeat calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mLblTitle = null;
    target.mLblDesc = null;
  }
}
