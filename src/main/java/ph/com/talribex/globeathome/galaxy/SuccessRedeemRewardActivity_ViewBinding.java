/*
 * Connects a SuccessRedeemRewardActivity to its layout. The constructor looks up the message text,
 * the sub-content text and the dialog icon, stores them in the activity's fields, and attaches a
 * debounced click listener to the go-to-home button that calls onClickGotoHome. unbind reverses
 * this only once: it clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package ph.com.talribex.globeathome.galaxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SuccessRedeemRewardActivity_ViewBinding implements Unbinder {
  private SuccessRedeemRewardActivity target;

  /**
   * Kept so that unbind can detach the click listener from the home button.
   */
  private View view7f090124;

  public SuccessRedeemRewardActivity_ViewBinding(SuccessRedeemRewardActivity target) {
    // The single-argument form searches the activity's whole window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessRedeemRewardActivity_ViewBinding(final SuccessRedeemRewardActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSuccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvSuccessMsg'", TextView.class);
    target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'tvSubContent'", TextView.class);
    target.ivDialogIcon = Utils.findRequiredViewAsType(source, R.id.img_dialog_icon, "field 'ivDialogIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_success_incentive_go_to_home, "method 'onClickGotoHome'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotoHome();
      }
    });
  }

  @Override
  public void unbind() {
    SuccessRedeemRewardActivity target = this.target;
    // Clearing target before the views makes a repeated unbind fail at once instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessMsg = null;
    target.tvSubContent = null;
    target.ivDialogIcon = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
