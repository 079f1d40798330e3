package ph.com.talribex.globeathome.login.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

/**
 * Binds tvTitle from the layout. unbind clears it, and a second unbind throws
 * IllegalStateException because the target is already null.
 */
public class VerifySuccessActivity_ViewBinding implements Unbinder {
  private VerifySuccessActivity target;

  public VerifySuccessActivity_ViewBinding(VerifySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifySuccessActivity_ViewBinding(VerifySuccessActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
