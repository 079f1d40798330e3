/*
 * Connects a details activity to its layout: five text and image fields are looked up and
 * assigned, and two views get click listeners that call the copy-code and back handlers. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. unbind reverses the work and may run only once.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GarenaDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the target's fields; setting it to null in unbind also marks this
   * binding as cleared.
   */
  private GarenaDetailsActivity target;

  /**
   * Kept so unbind can remove the listener from the copy button later.
   */
  private View view7f0900c5;

  private View view7f09033a;

  public GarenaDetailsActivity_ViewBinding(GarenaDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GarenaDetailsActivity_ViewBinding(final GarenaDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that quotes the field name when the id is missing or the
    // view has another type, so layout and fields must agree.
    target.tvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'tvRewardTitle'", TextView.class);
    target.tvVoucherCode = Utils.findRequiredViewAsType(source, R.id.tv_voucher_code, "field 'tvVoucherCode'", TextView.class);
    target.tvExpiresOn = Utils.findRequiredViewAsType(source, R.id.tv_voucher_expires_on, "field 'tvExpiresOn'", TextView.class);
    target.tvVoucherDetails = Utils.findRequiredViewAsType(source, R.id.tv_voucher_details, "field 'tvVoucherDetails'", TextView.class);
    target.ivBackdrop = Utils.findRequiredViewAsType(source, R.id.iv_voucher_backdrop, "field 'ivBackdrop'", ImageView.class);
    view7f0900c5 = Utils.findRequiredView(source, R.id.btn_copy_code, "method 'onClickCopyCode'");
    // The debouncing listener drops taps that arrive right after one it has just handled, so a
    // fast double tap calls onClickCopyCode once.
    view7f0900c5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopyCode();
      }
    });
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
    GarenaDetailsActivity target = this.target;
    // A second call throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRewardTitle = null;
    target.tvVoucherCode = null;
    target.tvExpiresOn = null;
    target.tvVoucherDetails = null;
    target.ivBackdrop = null;

    // Removing the listeners drops the anonymous classes that capture the target, so these views
    // no longer reach the activity through this binding.
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
