/*
 * Connects the footer row's single text field to its view and clears it on unbind.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DynamicDeviceHubAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private DynamicDeviceHubAdapter.FooterViewHolder target;

  public DynamicDeviceHubAdapter$FooterViewHolder_ViewBinding(
      DynamicDeviceHubAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or it is not an AppCompatTextView.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DynamicDeviceHubAdapter.FooterViewHolder target = this.target;
    // A second unbind call throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
  }
}
