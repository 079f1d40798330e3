/*
 * Looks up the four views of a GreetingsView by id inside a source view, stores them in its
 * fields, and clears those fields again on unbind. The one-argument constructor uses the greeting
 * view itself as the search root, so its layout must already be inflated into it.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ph.com.talribex.globeathome.R;

public class GreetingsView_ViewBinding implements Unbinder {
  private GreetingsView target;

  public GreetingsView_ViewBinding(GreetingsView target) {
    this(target, target);
  }

  public GreetingsView_ViewBinding(GreetingsView target, View source) {
    this.target = target;

    target.displayNameTV = Utils.findRequiredViewAsType(source, R.id.display_name, "field 'displayNameTV'", TextView.class);
    target.displayGreetTV = Utils.findRequiredViewAsType(source, R.id.greeting_lbl, "field 'displayGreetTV'", TextView.class);
    target.imgGreeting = Utils.findRequiredViewAsType(source, R.id.greeting_image, "field 'imgGreeting'", ImageView.class);
    target.lottieGreeting = Utils.findRequiredViewAsType(source, R.id.greeting_lottie, "field 'lottieGreeting'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    GreetingsView target = this.target;
    // Nulling target first makes unbind one-shot: a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayNameTV = null;
    target.displayGreetTV = null;
    target.imgGreeting = null;
    target.lottieGreeting = null;
  }
}
