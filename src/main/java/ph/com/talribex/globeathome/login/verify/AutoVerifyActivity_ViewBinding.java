/*
 * Binds and releases the view fields of AutoVerifyActivity. The one-argument constructor takes
 * views from the activity window's decor view, and the two-argument one looks up five ids in the
 * given source through findRequiredViewAsType. unbind clears those fields and the target
 * reference, so views are no longer held after release.
 */
package ph.com.talribex.globeathome.login.verify;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AutoVerifyActivity_ViewBinding implements Unbinder {
  private AutoVerifyActivity target;

  public AutoVerifyActivity_ViewBinding(AutoVerifyActivity target) {
    // The decor view is the window's root, so every id in the activity layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public AutoVerifyActivity_ViewBinding(AutoVerifyActivity target, View source) {
    this.target = target;

    target.ivAutoVerif = Utils.findRequiredViewAsType(source, R.id.iv_autoverif, "field 'ivAutoVerif'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tvAutoVerifMsg = Utils.findRequiredViewAsType(source, R.id.tv_autoverif_msg, "field 'tvAutoVerifMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.wvModemDashboard = Utils.findRequiredViewAsType(source, R.id.wv_modem_dashboard, "field 'wvModemDashboard'", WebView.class);
  }

  @Override
  public void unbind() {
    AutoVerifyActivity target = this.target;
    // The target is checked before it is nulled, so a second unbind throws instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAutoVerif = null;
    target.ivSuccess = null;
    target.tvAutoVerifMsg = null;
    target.tvTitle = null;
    target.wvModemDashboard = null;
  }
}
