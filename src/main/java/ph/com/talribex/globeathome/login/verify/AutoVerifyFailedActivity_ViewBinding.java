/*
 * Binds the verification-failed activity's layout to the activity. Five views get click handlers
 * that call back into the activity, and three of those views are also stored in fields on the
 * activity. Each lookup uses ButterKnife's required-view helpers, which throw if an id is missing
 * from the layout. Each click goes through a debouncing listener, which drops rapid repeat taps.
 * unbind() undoes all of this and may run only once per binding.
 */
package ph.com.talribex.globeathome.login.verify;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AutoVerifyFailedActivity_ViewBinding implements Unbinder {
  private AutoVerifyFailedActivity target;

  private View viewSkip;

  private View viewBack;

  private View viewManualVerif;

  private View viewTryAgain;

  private View viewChangeModem;

  public AutoVerifyFailedActivity_ViewBinding(AutoVerifyFailedActivity target) {
    // Binding against the window's decor view means the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AutoVerifyFailedActivity_ViewBinding(final AutoVerifyFailedActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only shows up in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'txtSkip' and method 'onClickSkip'");
    target.txtSkip = Utils.castView(view, R.id.tv_skip, "field 'txtSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_back_nav, "field 'imgBtnBack' and method 'onClickBack'");
    target.imgBtnBack = Utils.castView(view, R.id.iv_left_back_nav, "field 'imgBtnBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // The image is bound only as a field, with no listener, so unbind nulls the field but has no
    // listener to detach.
    target.imgFailImage = Utils.findRequiredViewAsType(source, R.id.iv_autoverif, "field 'imgFailImage'", ImageView.class);
    // No activity field exists for this button, so its View is kept only here so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_manual_verif, "method 'onClickManualVerif'");
    viewManualVerif = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickManualVerif();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClickTryAgain'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_modem, "method 'goToModemSelection'");
    viewChangeModem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToModemSelection();
      }
    });
  }

  @Override
  public void unbind() {
    AutoVerifyFailedActivity target = this.target;
    // Setting target to null is what marks the binding as cleared, so a second unbind call throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSkip = null;
    target.imgBtnBack = null;
    target.imgFailImage = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewManualVerif.setOnClickListener(null);
    viewManualVerif = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewChangeModem.setOnClickListener(null);
    viewChangeModem = null;
  }
}
