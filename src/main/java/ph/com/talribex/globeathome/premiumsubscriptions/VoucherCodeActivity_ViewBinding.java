package ph.com.talribex.globeathome.premiumsubscriptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VoucherCodeActivity_ViewBinding implements Unbinder {
  private VoucherCodeActivity target;

  private View viewBack;

  private View viewHowToRedeem;

  public VoucherCodeActivity_ViewBinding(VoucherCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoucherCodeActivity_ViewBinding(final VoucherCodeActivity target, View source) {
    this.target = target;

    View view;
    target.imgVoucherHeader = Utils.findRequiredViewAsType(source, R.id.img_voucher_header, "field 'imgVoucherHeader'", ImageView.class);
    target.rvVoucherCodes = Utils.findRequiredViewAsType(source, R.id.rv_voucher_codes, "field 'rvVoucherCodes'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_voucher_header, "field 'tvHeader'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_learn_how_to_activate, "method 'onClickHowToRedeemListener'");
    viewHowToRedeem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHowToRedeemListener();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVoucherHeader = null;
    target.rvVoucherCodes = null;
    target.tvHeader = null;
    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHowToRedeem.setOnClickListener(null);
    viewHowToRedeem = null;
  }
}
