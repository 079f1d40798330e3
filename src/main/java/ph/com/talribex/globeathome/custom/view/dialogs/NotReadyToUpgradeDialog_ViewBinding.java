/*
 * Connects NotReadyToUpgradeDialog's message text and OK frame to views in the inflated layout. It
 * routes OK taps to onBtnOkClickListener through a debouncing listener. unbind reverses all of it.
 * The target is held until unbind, and a second unbind throws.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class NotReadyToUpgradeDialog_ViewBinding implements Unbinder {
  private NotReadyToUpgradeDialog target;

  private View btnOkView;

  public NotReadyToUpgradeDialog_ViewBinding(
      NotReadyToUpgradeDialog target,
      View view) {
    this.target = target;

    // Throws with this description if the view is missing or is not a TextView.
    target.tvMessage = Utils.findRequiredViewAsType(view, R.id.tv_message,
        "field 'tvMessage'",
        TextView.class);
    View btnOk = Utils.findRequiredView(view, R.id.btn_ok,
        "field 'btnOK' and method 'onBtnOkClickListener'");
    target.btnOK = Utils.castView(btnOk, R.id.btn_ok,
        "field 'btnOK'",
        FrameLayout.class);
    // Kept so unbind can remove the click listener even after the target's field is nulled.
    btnOkView = btnOk;
    // The debouncing listener ignores rapid repeat taps, so the OK handler is not run twice for a
    // quick double tap.
    btnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOkClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    NotReadyToUpgradeDialog target = this.target;
    // A null target means unbind already ran, so a second call fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.btnOK = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
