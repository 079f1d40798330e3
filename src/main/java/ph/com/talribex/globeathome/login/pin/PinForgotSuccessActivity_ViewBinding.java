/*
 * Routes clicks on the done button under the given root to PinForgotSuccessActivity.onClickDone;
 * no view is stored on the activity, and only the clicked view is kept here. The one-argument
 * constructor searches the activity's decor view. unbind detaches the listener and throws if it is
 * called twice.
 */
package ph.com.talribex.globeathome.login.pin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PinForgotSuccessActivity_ViewBinding implements Unbinder {
  private PinForgotSuccessActivity target;

  private View view7f0905ae;

  public PinForgotSuccessActivity_ViewBinding(PinForgotSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinForgotSuccessActivity_ViewBinding(final PinForgotSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spbtn_success_done, "method 'onClickDone'");
    view7f0905ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0905ae.setOnClickListener(null);
    view7f0905ae = null;
  }
}
