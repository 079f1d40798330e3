/*
 * Generated ButterKnife binder that DialogCustomShapeV2's onCreateView uses to fill its six public
 * view fields from the inflated layout. The constructor looks up each id and checks its type, and
 * unbind sets the same fields back to null.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import ph.com.talribex.globeathome.R;

import butterknife.internal.Utils;

public class DialogCustomShapeV2_ViewBinding implements Unbinder {
  private DialogCustomShapeV2 target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the expected
   * class, so the layout must contain all six views.
   */
  public DialogCustomShapeV2_ViewBinding(DialogCustomShapeV2 target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnsContainer = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.btns_container, "field 'btnsContainer'", LinearLayout.class);
    target.rlIconContainer = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.rl_icon_container, "field 'rlIconContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DialogCustomShapeV2 target = this.target;
    // Clearing target first makes a second unbind call throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.btnsContainer = null;
    target.rlIconContainer = null;
  }
}
