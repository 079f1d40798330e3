/*
 * Assigns GoodMorningSmallView's name and image fields from the children with the matching ids,
 * throwing if either is missing or mistyped, and nulls both on unbind.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GoodMorningSmallView_ViewBinding implements Unbinder {
  private GoodMorningSmallView target;

  public GoodMorningSmallView_ViewBinding(GoodMorningSmallView target) {
    // The view serves as its own search root.
    this(target, target);
  }

  public GoodMorningSmallView_ViewBinding(GoodMorningSmallView target, View source) {
    this.target = target;

    target.displayNameTV =
        Utils.findRequiredViewAsType(source, R.id.display_name, "field 'displayNameTV'",
            TextView.class);
    target.imgGreeting = Utils.findRequiredViewAsType(source, R.id.greeting_image,
        "field 'imgGreeting'", ImageView.class);
  }

  @Override public void unbind() {
    GoodMorningSmallView target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayNameTV = null;
    target.imgGreeting = null;
  }
}
