/*
 * Binds SuccessActivity's done button and message text, and routes done-button taps to onClickDone
 * through a debouncing listener. unbind nulls both fields, detaches the listener, and throws if
 * called twice.
 */
package ph.com.talribex.globeathome.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  private View doneButtonView;

  public SuccessActivity_ViewBinding(SuccessActivity target) {
    // Searches from the window's decor view, so the lookups only succeed once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    this.target = target;

    View view;
    // The done view is looked up once and used both as the spOk field and as the click source, so
    // the field and the listener refer to the same button.
    view = Utils.findRequiredView(source, R.id.spbtn_success_done, "field 'spOk' and method 'onClickDone'");
    target.spOk = Utils.castView(view, R.id.spbtn_success_done, "field 'spOk'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
    target.spMsg = Utils.findRequiredViewAsType(source, R.id.sptxt_success_msg, "field 'spMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spOk = null;
    target.spMsg = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
