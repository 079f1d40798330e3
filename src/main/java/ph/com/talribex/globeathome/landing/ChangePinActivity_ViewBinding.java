/*
 * Connects ChangePinActivity's toolbar_image_icon view to its onClickBack method through a
 * debouncing click listener, and removes that link in unbind. The one-argument constructor binds
 * against the window's decor view, so it must run after setContentView or findRequiredView throws.
 */
package ph.com.talribex.globeathome.landing;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ChangePinActivity_ViewBinding implements Unbinder {
  private ChangePinActivity target;

  private View view2131297082;

  public ChangePinActivity_ViewBinding(ChangePinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePinActivity_ViewBinding(final ChangePinActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_image_icon, "method 'onClickBack'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
