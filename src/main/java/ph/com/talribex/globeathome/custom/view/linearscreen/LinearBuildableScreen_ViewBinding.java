/*
 * Assigns the fragment's two container fields from the inflated root view and clears them on
 * unbind, which LinearBuildableScreen calls from onDestroyView.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class LinearBuildableScreen_ViewBinding implements Unbinder {
  private LinearBuildableScreen target;

  public LinearBuildableScreen_ViewBinding(LinearBuildableScreen target, View source) {
    this.target = target;

    // Throws if either id is missing from the root or the view found is not a LinearLayout.
    target.scrollableContainer = Utils.findRequiredViewAsType(source, R.id.scrollable_container, "field 'scrollableContainer'", LinearLayout.class);
    target.fixedContainer = Utils.findRequiredViewAsType(source, R.id.fixed_container, "field 'fixedContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinearBuildableScreen target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollableContainer = null;
    target.fixedContainer = null;
  }
}
