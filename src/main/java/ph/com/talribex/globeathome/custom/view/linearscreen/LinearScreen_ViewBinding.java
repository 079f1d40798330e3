/*
 * Fills LinearScreen's scrollable and fixed container fields by id from the inflated root, and
 * sets them back to null on unbind. After unbind, LinearScreen's add methods can no longer reach
 * the containers.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class LinearScreen_ViewBinding implements Unbinder {
  private LinearScreen target;

  public LinearScreen_ViewBinding(LinearScreen target, View source) {
    this.target = target;

    target.scrollableContainer = Utils.findRequiredViewAsType(source, R.id.scrollable_container, "field 'scrollableContainer'", LinearLayout.class);
    target.fixedContainer = Utils.findRequiredViewAsType(source, R.id.fixed_container, "field 'fixedContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinearScreen target = this.target;
    // Guards against a second unbind. The target reference is cleared before the fields, so this
    // check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollableContainer = null;
    target.fixedContainer = null;
  }
}
