/*
 * Connects a box-inclusion row's image and steps text fields to their views. It has no click
 * handling, and unbind clears both fields once.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DynamicDeviceHubAdapter$BoxInclusionViewHolder_ViewBinding implements Unbinder {
  private DynamicDeviceHubAdapter.BoxInclusionViewHolder target;

  public DynamicDeviceHubAdapter$BoxInclusionViewHolder_ViewBinding(
      DynamicDeviceHubAdapter.BoxInclusionViewHolder target, View source) {
    this.target = target;

    // Either lookup throws if its id is absent or has the wrong view class.
    target.imgBox = Utils.findRequiredViewAsType(source, R.id.imgBox, "field 'imgBox'", AppCompatImageView.class);
    target.mLblSteps = Utils.findRequiredViewAsType(source, R.id.mLblSteps, "field 'mLblSteps'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DynamicDeviceHubAdapter.BoxInclusionViewHolder target = this.target;
    // Clearing target first means any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBox = null;
    target.mLblSteps = null;
  }
}
