/*
 * Binds ShareAPromoInfoActivity's five TextView fields to their layout ids and forwards debounced
 * clicks on goToHome to onClickGotoHome. unbind clears those fields, detaches the listener and
 * nulls target, so a second unbind throws.
 */
package ph.com.talribex.globeathome.freya;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ShareAPromoInfoActivity_ViewBinding implements Unbinder {
  private ShareAPromoInfoActivity target;

  private View viewGoToHome;

  public ShareAPromoInfoActivity_ViewBinding(ShareAPromoInfoActivity target) {
    // Uses the decor view, so the ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAPromoInfoActivity_ViewBinding(final ShareAPromoInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not a TextView, and the message names
    // the field it was filling.
    target.tvSuccessMsg = Utils.findRequiredViewAsType(source, R.id.freya_message, "field 'tvSuccessMsg'", TextView.class);
    target.tvSuccessSubMsg = Utils.findRequiredViewAsType(source, R.id.freya_sub_message, "field 'tvSuccessSubMsg'", TextView.class);
    target.tvDiorSuccessSubMsg = Utils.findRequiredViewAsType(source, R.id.dior_sub_message, "field 'tvDiorSuccessSubMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.freya_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.freya_sub_title, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goToHome, "method 'onClickGotoHome'");
    viewGoToHome = view;
    // Debouncing drops repeat taps in quick succession, so a double tap does not start
    // LandingActivity or the survey twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGotoHome();
      }
    });
  }

  @Override
  public void unbind() {
    ShareAPromoInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessMsg = null;
    target.tvSuccessSubMsg = null;
    target.tvDiorSuccessSubMsg = null;
    target.tvTitle = null;
    target.tvSubtitle = null;

    // The listener is detached before the reference is dropped, so the view stops holding the
    // listener that captures the activity.
    viewGoToHome.setOnClickListener(null);
    viewGoToHome = null;
  }
}
