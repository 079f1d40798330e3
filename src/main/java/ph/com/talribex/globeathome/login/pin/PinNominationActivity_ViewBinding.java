/*
 * Connects PinNominationActivity's annotated fields and its back-button handler to views in the
 * activity's view tree, and removes those links on unbind. The one-argument constructor searches
 * from the window's decor view; the two-argument one searches from any root it is given. Each
 * required lookup throws if its id is absent, naming the quoted field in the error message.
 */
package ph.com.talribex.globeathome.login.pin;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PinNominationActivity_ViewBinding implements Unbinder {
  private PinNominationActivity target;

  /**
   * Holds the back button so unbind can remove the click listener set on it.
   */
  private View view7f09033a;

  public PinNominationActivity_ViewBinding(PinNominationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinNominationActivity_ViewBinding(final PinNominationActivity target, View source) {
    this.target = target;

    View view;
    target.tvSecureAppTitle = Utils.findRequiredViewAsType(source, R.id.tv_secure_app_title, "field 'tvSecureAppTitle'", TextView.class);
    target.tvSecureAppDescription = Utils.findRequiredViewAsType(source, R.id.tv_secure_app_description, "field 'tvSecureAppDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClickBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    view7f09033a = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap triggers only one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PinNominationActivity target = this.target;
    // unbind may run only once. The target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSecureAppTitle = null;
    target.tvSecureAppDescription = null;
    target.imgBack = null;

    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
