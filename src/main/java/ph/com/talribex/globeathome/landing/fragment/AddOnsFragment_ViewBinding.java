/*
 * Finds the required rv_addons RecyclerView in the fragment's inflated view and stores it in
 * rvAddons. unbind sets that field to null, and a second call throws.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AddOnsFragment_ViewBinding implements Unbinder {
  private AddOnsFragment target;

  public AddOnsFragment_ViewBinding(AddOnsFragment target, View source) {
    this.target = target;

    target.rvAddons = Utils.findRequiredViewAsType(source, R.id.rv_addons, "field 'rvAddons'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddOnsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddons = null;
  }
}
