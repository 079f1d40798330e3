/*
 * Connects the fragment's layout to its fields and click handler. The constructor finds each
 * required view by id, assigns rvVouchers and llNoVoucherContainer, and wires the subscribe button
 * through a debouncing listener. unbind clears the fields and the listener, and can only succeed
 * once.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VoucherListFragment_ViewBinding implements Unbinder {
  private VoucherListFragment target;

  private View viewSubscribeToHomesurf;

  public VoucherListFragment_ViewBinding(final VoucherListFragment target, View source) {
    this.target = target;

    View view;
    target.rvVouchers = Utils.findRequiredViewAsType(source, R.id.rv_vouchers, "field 'rvVouchers'", RecyclerView.class);
    target.llNoVoucherContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_voucher_container, "field 'llNoVoucherContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe_to_homesurf, "method 'onClickSubscribeToHomesurf'");
    viewSubscribeToHomesurf = view;
    // The debouncing listener drops taps that come in rapid succession, so a double tap starts one
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscribeToHomesurf();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherListFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVouchers = null;
    target.llNoVoucherContainer = null;

    viewSubscribeToHomesurf.setOnClickListener(null);
    viewSubscribeToHomesurf = null;
  }
}
