/*
 * Connects PinReEnterActivity's back-button handler to the img_back view and removes it on unbind.
 * Only the click is bound; no view fields on the activity are assigned. The one-argument
 * constructor searches from the window's decor view.
 */
package ph.com.talribex.globeathome.login.pin;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PinReEnterActivity_ViewBinding implements Unbinder {
  private PinReEnterActivity target;

  /**
   * Kept so unbind can clear the listener set on the back button.
   */
  private View view7f09033a;

  public PinReEnterActivity_ViewBinding(PinReEnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinReEnterActivity_ViewBinding(final PinReEnterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PinReEnterActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
