/*
 * Binds ErrorFullPageActivity's dismiss button and image fields and routes the dismiss and
 * try-again clicks to its handlers. unbind clears those fields and detaches both listeners, and it
 * fails if called twice.
 */
package ph.com.talribex.globeathome.landing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ErrorFullPageActivity_ViewBinding implements Unbinder {
  private ErrorFullPageActivity target;

  private View viewDismiss;

  private View viewTryAgain;

  public ErrorFullPageActivity_ViewBinding(ErrorFullPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorFullPageActivity_ViewBinding(final ErrorFullPageActivity target, View source) {
    this.target = target;

    View view;
    // The dismiss button is both a field and a click target, so the same found view is cast for
    // the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'onClickDismiss'");
    target.btnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDismiss();
      }
    });
    target.imgLostInSpace = Utils.findRequiredViewAsType(source, R.id.img_lostinspace, "field 'imgLostInSpace'", ImageView.class);
    // The try-again button has no field on the activity; it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClickTryAgain'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTryAgain();
      }
    });
  }

  @Override
  public void unbind() {
    ErrorFullPageActivity target = this.target;
    // Because target is nulled before the rest of the cleanup, a repeated unbind throws at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDismiss = null;
    target.imgLostInSpace = null;

    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
  }
}
