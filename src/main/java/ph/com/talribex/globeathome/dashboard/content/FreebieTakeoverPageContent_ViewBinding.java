/*
 * Binds the icon field of a freebie takeover page to the iv_icon view and clears it again on
 * unbind; the one-argument constructor searches the page itself for that view.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class FreebieTakeoverPageContent_ViewBinding implements Unbinder {
  private FreebieTakeoverPageContent target;

  public FreebieTakeoverPageContent_ViewBinding(FreebieTakeoverPageContent target) {
    this(target, target);
  }

  public FreebieTakeoverPageContent_ViewBinding(FreebieTakeoverPageContent target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreebieTakeoverPageContent target = this.target;
    // A second unbind fails here instead of passing silently, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
  }
}
