/*
 * Generated ButterKnife binder that wires DialogMobData's three buttons to its onTryAgainListener,
 * onMaybeLaterListener and onCallHotlineListener methods. It keeps each button view so unbind can
 * remove the click listeners, and it binds no fields.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DialogMobData_ViewBinding implements Unbinder {
  private DialogMobData target;

  private View viewTryAgain;

  private View viewMaybeLater;

  private View viewCallHotline;

  public DialogMobData_ViewBinding(final DialogMobData target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onTryAgainListener'");
    viewTryAgain = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a
    // double tap calls the dialog method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_maybe_later, "method 'onMaybeLaterListener'");
    viewMaybeLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaybeLaterListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_btn_call, "method 'onCallHotlineListener'");
    viewCallHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallHotlineListener();
      }
    });
  }

  @Override
  public void unbind() {
    DialogMobData target = this.target;
    // Throws on a second call, since the first already cleared target; removing the listeners
    // stops the views from calling into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewMaybeLater.setOnClickListener(null);
    viewMaybeLater = null;
    viewCallHotline.setOnClickListener(null);
    viewCallHotline = null;
  }
}
