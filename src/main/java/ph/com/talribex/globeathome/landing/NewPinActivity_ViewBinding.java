/*
 * Connects a NewPinActivity to its layout by sending debounced clicks on the toolbar image icon to
 * onClickBack. Unbinding removes that listener. The one-argument constructor binds against the
 * activity's window decor view. unbind can run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package ph.com.talribex.globeathome.landing;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class NewPinActivity_ViewBinding implements Unbinder {
  private NewPinActivity target;

  private View view2131297082;

  public NewPinActivity_ViewBinding(NewPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPinActivity_ViewBinding(final NewPinActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_image_icon, "method 'onClickBack'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
