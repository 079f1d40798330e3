/*
 * Connects TemporarilyDisconnectedAccountsActivity to its layout. It stores the flcontent frame in
 * the activity's field and routes back-button clicks to onClickBack. unbind reverses both and can
 * run only once.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class TemporarilyDisconnectedAccountsActivity_ViewBinding implements Unbinder {
  private TemporarilyDisconnectedAccountsActivity target;

  private View backButton;

  public TemporarilyDisconnectedAccountsActivity_ViewBinding(
      TemporarilyDisconnectedAccountsActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public TemporarilyDisconnectedAccountsActivity_ViewBinding(
      final TemporarilyDisconnectedAccountsActivity target, View source) {
    this.target = target;

    View view;
    target.flcontent = Utils.findRequiredViewAsType(source, R.id.flcontent, "field 'flcontent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    backButton = view;
    // DebouncingOnClickListener filters quick repeat taps, so a double tap does not call
    // onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    TemporarilyDisconnectedAccountsActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flcontent = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
