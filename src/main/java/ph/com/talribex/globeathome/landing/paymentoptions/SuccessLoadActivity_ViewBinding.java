/*
 * Connects SuccessLoadActivity to its layout. Five views are looked up and assigned to the
 * activity's fields, and the go-home button is wired to onClickGotoHome through a listener that
 * suppresses rapid repeat taps. unbind clears the fields and the listener, and it can be called
 * only once.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SuccessLoadActivity_ViewBinding implements Unbinder {
  private SuccessLoadActivity target;

  private View viewGoToHome;

  public SuccessLoadActivity_ViewBinding(SuccessLoadActivity target) {
    // Searching from the decor view means the activity's content view must be set first; a missing
    // id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessLoadActivity_ViewBinding(final SuccessLoadActivity target, View source) {
    this.target = target;

    View view;
    target.llShareAPromoSection = Utils.findRequiredViewAsType(source, R.id.ll_sap_section, "field 'llShareAPromoSection'", LinearLayout.class);
    target.llPrepaidWifiLoadSection = Utils.findRequiredViewAsType(source, R.id.ll_pwl_section, "field 'llPrepaidWifiLoadSection'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_load_success_msg, "field 'tvMsg'", TextView.class);
    target.tvSub10gb = Utils.findRequiredViewAsType(source, R.id.tv_pwl_sub_message_10gb, "field 'tvSub10gb'", TextView.class);
    target.tvSub3gb = Utils.findRequiredViewAsType(source, R.id.tv_pwl_sub_message_3gb, "field 'tvSub3gb'", TextView.class);
    // The button is not assigned to any activity field; the reference is kept only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_success_go_to_home, "method 'onClickGotoHome'");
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
    SuccessLoadActivity target = this.target;
    // A second call throws here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareAPromoSection = null;
    target.llPrepaidWifiLoadSection = null;
    target.tvMsg = null;
    target.tvSub10gb = null;
    target.tvSub3gb = null;

    viewGoToHome.setOnClickListener(null);
    viewGoToHome = null;
  }
}
