/*
 * Assigns the four public view fields of a GreetingsSmallView, including the Lottie view, by
 * finding each id in a source view, and sets them back to null on unbind. With one argument, the
 * view is its own source. A missing id or a wrong view type makes construction throw with the
 * field name in the message, so the layout must contain all four ids.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GreetingsSmallView_ViewBinding implements Unbinder {
  private GreetingsSmallView target;

  public GreetingsSmallView_ViewBinding(GreetingsSmallView target) {
    this(target, target);
  }

  public GreetingsSmallView_ViewBinding(GreetingsSmallView target, View source) {
    this.target = target;

    target.displayGreetTV = Utils.findRequiredViewAsType(source, R.id.greeting_lbl, "field 'displayGreetTV'", TextView.class);
    target.displayNameTV = Utils.findRequiredViewAsType(source, R.id.display_name, "field 'displayNameTV'", TextView.class);
    target.imgGreeting = Utils.findRequiredViewAsType(source, R.id.greeting_image, "field 'imgGreeting'", ImageView.class);
    target.lottieGreeting = Utils.findRequiredViewAsType(source, R.id.greeting_lottie, "field 'lottieGreeting'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    GreetingsSmallView target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayGreetTV = null;
    target.displayNameTV = null;
    target.imgGreeting = null;
    target.lottieGreeting = null;
  }
}
