/*
 * Links GoodAfternoonView's three annotated fields to the children carrying the matching ids and
 * checks each one's type, failing at once when one is absent. unbind nulls all three again.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GoodAfternoonView_ViewBinding implements Unbinder {
  private GoodAfternoonView target;

  public GoodAfternoonView_ViewBinding(GoodAfternoonView target) {
    // The view itself is the root searched for the children.
    this(target, target);
  }

  public GoodAfternoonView_ViewBinding(GoodAfternoonView target, View source) {
    this.target = target;

    target.displayNameTV =
        Utils.findRequiredViewAsType(source, R.id.display_name, "field 'displayNameTV'",
            TextView.class);
    target.displayGreetTV = Utils.findRequiredViewAsType(source, R.id.greeting_lbl,
        "field 'displayGreetTV'", TextView.class);
    target.imgGreeting = Utils.findRequiredViewAsType(source, R.id.greeting_image,
        "field 'imgGreeting'", ImageView.class);
  }

  @Override public void unbind() {
    GoodAfternoonView target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayNameTV = null;
    target.displayGreetTV = null;
    target.imgGreeting = null;
  }
}
