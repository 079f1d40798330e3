/*
 * Fills a greeting view's public view fields by looking up each id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the target itself as the source. Each
 * lookup throws if its id is missing or the view has another type, and the message names the
 * field.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GoodMorningView_ViewBinding implements Unbinder {
  private GoodMorningView target;

  public GoodMorningView_ViewBinding(GoodMorningView target) {
    this(target, target);
  }

  public GoodMorningView_ViewBinding(GoodMorningView target, View source) {
    this.target = target;

    target.displayNameTV = Utils.findRequiredViewAsType(source, R.id.display_name, "field 'displayNameTV'", TextView.class);
    target.displayGreetTV = Utils.findRequiredViewAsType(source, R.id.greeting_lbl, "field 'displayGreetTV'", TextView.class);
    target.imgGreeting = Utils.findRequiredViewAsType(source, R.id.greeting_image, "field 'imgGreeting'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodMorningView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayNameTV = null;
    target.displayGreetTV = null;
    target.imgGreeting = null;
  }
}
