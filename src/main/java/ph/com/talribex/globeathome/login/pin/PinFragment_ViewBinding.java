/*
 * Binds PinFragment's six view fields under the inflated fragment view. Clicks on the submit
 * button go to onClickSubmit, and clicks on the forgot-PIN text go to onClickForgotPin. Each
 * lookup fails at once if the view is missing or has another type. Only the two clickable views
 * are kept here, so unbind can remove their listeners after nulling the fragment's fields, and
 * unbind throws if it is called a second time.
 */
package ph.com.talribex.globeathome.login.pin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.PinEditText;
import ph.com.talribex.globeathome.custom.view.PrimaryButton;

public class PinFragment_ViewBinding implements Unbinder {
  private PinFragment target;

  private View view7f0904f3;

  private View view7f0905d2;

  /**
   * The caller supplies the fragment's root view, as PinFragment.onCreateView does through
   * ButterKnife.bind(this, view), because a fragment has no window of its own to search.
   */
  public PinFragment_ViewBinding(final PinFragment target, View source) {
    this.target = target;

    View view;
    target.pkbPin = Utils.findRequiredViewAsType(source, R.id.pkb_pin, "field 'pkbPin'", NumberKeyboard.class);
    target.pin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'pin'", PinEditText.class);
    view = Utils.findRequiredView(source, R.id.pbtn_pin_submit, "field 'pbSubmit' and method 'onClickSubmit'");
    target.pbSubmit = Utils.castView(view, R.id.pbtn_pin_submit, "field 'pbSubmit'", PrimaryButton.class);
    view7f0904f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sptxt_forgot_pin, "field 'forgotPassword' and method 'onClickForgotPin'");
    target.forgotPassword = Utils.castView(view, R.id.sptxt_forgot_pin, "field 'forgotPassword'", TextView.class);
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPin();
      }
    });
    target.sptxtErrorSpiel = Utils.findRequiredViewAsType(source, R.id.sptxt_pin_error_spiel, "field 'sptxtErrorSpiel'", TextView.class);
    target.llForgotSwitchContainer = Utils.findRequiredViewAsType(source, R.id.ll_forgot_switch_container, "field 'llForgotSwitchContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PinFragment target = this.target;
    // target is cleared before anything else, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkbPin = null;
    target.pin = null;
    target.pbSubmit = null;
    target.forgotPassword = null;
    target.sptxtErrorSpiel = null;
    target.llForgotSwitchContainer = null;

    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
  }
}
