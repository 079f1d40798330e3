/*
 * Binds the redeem-instructions activity. It assigns the container and title views and routes taps
 * on the toolbar icon to onClickBack; calling unbind a second time throws.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class HowToRedeemVoucherActivity_ViewBinding implements Unbinder {
  private HowToRedeemVoucherActivity target;

  /**
   * Remembered only so unbind can detach the back listener.
   */
  private View view7f09033a;

  public HowToRedeemVoucherActivity_ViewBinding(HowToRedeemVoucherActivity target) {
    // Uses the decor view, so the layout has to be set on the window before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HowToRedeemVoucherActivity_ViewBinding(final HowToRedeemVoucherActivity target,
      View source) {
    this.target = target;

    // Throws when either id is absent from the layout or belongs to a view of the wrong type.
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'parentContainer'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view7f09033a = Utils.findRequiredView(source, R.id.toolbar_image_icon, "method 'onClickBack'");
    view7f09033a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    HowToRedeemVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentContainer = null;
    target.tvTitle = null;

    // Clearing the listener removes the reference the icon view holds to the activity through this
    // binding.
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
