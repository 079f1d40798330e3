/*
 * Connects SuccessFree10GBActivity to its layout. It stores the message view and the go-home
 * button in the activity's fields and routes button clicks to onClickGotoHome, with repeat taps
 * suppressed. unbind clears both fields and the listener, and it throws if called again.
 */
package ph.com.talribex.globeathome.landing.prepaidwifi;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SuccessFree10GBActivity_ViewBinding implements Unbinder {
  private SuccessFree10GBActivity target;

  private View viewGoToHome;

  public SuccessFree10GBActivity_ViewBinding(SuccessFree10GBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessFree10GBActivity_ViewBinding(final SuccessFree10GBActivity target, View source) {
    this.target = target;

    View view;
    target.tvSuccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_success_msg, "field 'tvSuccessMsg'", TextView.class);
    // One lookup serves both the btnGotohome field and the click handler; castView then checks
    // that the view is a Button before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_success_go_to_home, "field 'btnGotohome' and method 'onClickGotoHome'");
    target.btnGotohome = Utils.castView(view, R.id.btn_success_go_to_home, "field 'btnGotohome'", Button.class);
    viewGoToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGotoHome();
      }
    });
  }

  @Override
  public void unbind() {
    SuccessFree10GBActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessMsg = null;
    target.btnGotohome = null;

    viewGoToHome.setOnClickListener(null);
    viewGoToHome = null;
  }
}
