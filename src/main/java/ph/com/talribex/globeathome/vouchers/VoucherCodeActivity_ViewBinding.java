/*
 * Binds VoucherCodeActivity's annotated view fields and back-button click in the form
 * ButterKnife.bind looks up for that activity. The constructor finds each required view under the
 * given root, by default the window's decor view, and stores it in the activity's public fields.
 * unbind clears those fields and the click listener and can run only once.
 */
package ph.com.talribex.globeathome.vouchers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VoucherCodeActivity_ViewBinding implements Unbinder {
  private VoucherCodeActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View backButton;

  public VoucherCodeActivity_ViewBinding(VoucherCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoucherCodeActivity_ViewBinding(VoucherCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing or has
    // another type.
    target.rvVoucherCodes = Utils.findRequiredViewAsType(source, R.id.rv_voucher_codes, "field 'rvVoucherCodes'", RecyclerView.class);
    target.llNoVoucherContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_voucher_container, "field 'llNoVoucherContainer'", LinearLayout.class);
    target.tvNoVoucherMsg = Utils.findRequiredViewAsType(source, R.id.no_voucher_msg, "field 'tvNoVoucherMsg'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_voucher_header, "field 'tvHeader'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpiels = Utils.findRequiredViewAsType(source, R.id.tv_spiels, "field 'tvSpiels'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.img_voucher_banner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    backButton = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherCodeActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVoucherCodes = null;
    target.llNoVoucherContainer = null;
    target.tvNoVoucherMsg = null;
    target.tvHeader = null;
    target.tvTitle = null;
    target.tvSpiels = null;
    target.ivBanner = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
