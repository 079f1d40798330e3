/*
 * Fills BtnTimeOfDay's icon, day, time and container fields by id, searching inside the view
 * itself by default, and clears them again on unbind. There are no click handlers, so there are no
 * listeners to detach. A second unbind throws IllegalStateException.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class BtnTimeOfDay_ViewBinding implements Unbinder {
  private BtnTimeOfDay target;

  public BtnTimeOfDay_ViewBinding(BtnTimeOfDay target) {
    // The view acts as both the target and the search root, because its layout children are
    // inflated into it.
    this(target, target);
  }

  public BtnTimeOfDay_ViewBinding(BtnTimeOfDay target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BtnTimeOfDay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an immediate exception.
    this.target = null;

    target.ivIcon = null;
    target.tvDay = null;
    target.tvTime = null;
    target.container = null;
  }
}
