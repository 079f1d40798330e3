/*
 * Connects the success activity to its layout. It fills tvSuccessMsg from a root view and sends
 * home-button clicks to onClickGotoHome. It keeps the button so that unbind can detach the
 * listener and drop every reference to the activity.
 */
package ph.com.talribex.globeathome.landing.incentivisation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SuccessFreeVolumeBoostActivity_ViewBinding implements Unbinder {
  private SuccessFreeVolumeBoostActivity target;

  private View btnGoToHome;

  public SuccessFreeVolumeBoostActivity_ViewBinding(SuccessFreeVolumeBoostActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessFreeVolumeBoostActivity_ViewBinding(final SuccessFreeVolumeBoostActivity target,
      View source) {
    this.target = target;

    target.tvSuccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_success_incentivisation_msg, "field 'tvSuccessMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_success_incentive_go_to_home, "method 'onClickGotoHome'");
    btnGoToHome = view;
    // The debouncing listener ignores a click that follows another too closely, so a rapid double
    // tap does not call onClickGotoHome twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGotoHome();
      }
    });
  }

  @Override
  public void unbind() {
    SuccessFreeVolumeBoostActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessMsg = null;

    btnGoToHome.setOnClickListener(null);
    btnGoToHome = null;
  }
}
