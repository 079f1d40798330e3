/*
 * Binds HomeSurf15LearnMoreDialog to its layout. It stores the FAQ text view on the dialog and
 * sends taps on the cross icon to dismissDialog, and unbind clears both again.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class HomeSurf15LearnMoreDialog_ViewBinding implements Unbinder {
  private HomeSurf15LearnMoreDialog target;

  /**
   * Cross icon reference, held only so that unbind can remove its listener.
   */
  private View view7f0900bd;

  @UiThread
  public HomeSurf15LearnMoreDialog_ViewBinding(HomeSurf15LearnMoreDialog target, View source) {
    this.target = target;

    target.linkReadFaqs = Utils.findRequiredViewAsType(source, R.id.link_read_faqs, "field 'linkReadFaqs'", TextView.class);
    View view;
    // Throws if the layout has no view with this id, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.dismiss_cross, "method 'dismissDialog'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSurf15LearnMoreDialog target = this.target;
    // Rejects a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkReadFaqs = null;

    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
