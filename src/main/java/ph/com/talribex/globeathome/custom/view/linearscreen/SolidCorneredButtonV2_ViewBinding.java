/*
 * Fills SolidCorneredButtonV2's btn field with the view whose id is R.id.btn and clears it again
 * on unbind. The lookup fails if that view is missing or is not a Button.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SolidCorneredButtonV2_ViewBinding implements Unbinder {
  private SolidCorneredButtonV2 target;

  public SolidCorneredButtonV2_ViewBinding(SolidCorneredButtonV2 target) {
    // The view itself is the root that is searched.
    this(target, target);
  }

  public SolidCorneredButtonV2_ViewBinding(SolidCorneredButtonV2 target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    SolidCorneredButtonV2 target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
  }
}
