/*
 * Connects a setup-step row's image and description fields to their views. Unbind clears both and
 * cannot be repeated.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DynamicDeviceHubAdapter$SetupMyDeviceViewHolder_ViewBinding implements Unbinder {
  private DynamicDeviceHubAdapter.SetupMyDeviceViewHolder target;

  public DynamicDeviceHubAdapter$SetupMyDeviceViewHolder_ViewBinding(
      DynamicDeviceHubAdapter.SetupMyDeviceViewHolder target, View source) {
    this.target = target;

    // Both lookups fail with an exception if the id is missing or mistyped.
    target.imgSetup = Utils.findRequiredViewAsType(source, R.id.imgSetup, "field 'imgSetup'", AppCompatImageView.class);
    target.mLblDesc = Utils.findRequiredViewAsType(source, R.id.mLblDesc, "field 'mLblDesc'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DynamicDeviceHubAdapter.SetupMyDeviceViewHolder target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSetup = null;
    target.mLblDesc = null;
  }
}
