/*
 * Wires VoucherFragment to its inflated layout. The constructor fills the fragment's public view
 * fields by id, attaches a debounced click listener to the subscribe button that calls
 * onClickSubscribeToHomesurf, and loads two strings from resources. unbind reverses the view and
 * listener wiring and may run only once.
 */
package ph.com.talribex.globeathome.vouchers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VoucherFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private VoucherFragment target;

    private View btnSubscribeToHomesurfView;

    public VoucherFragment_ViewBinding(final VoucherFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup fails with an exception naming the field or method if the id is
        // missing from the layout.
        target.rvVouchers = Utils.findRequiredViewAsType(source, R.id.rv_vouchers, "field 'rvVouchers'", RecyclerView.class);
        target.llNoVoucherContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_voucher_container, "field 'llNoVoucherContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_subscribe_to_homesurf, "method 'onClickSubscribeToHomesurf'");
        btnSubscribeToHomesurfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubscribeToHomesurf();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strMyVouchers = res.getString(R.string.my_vouchers);
        target.strNoActiveVouchers = res.getString(R.string.no_active_vouchers_atm);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields and the click listener are cleared; the two bound strings stay on
        // the fragment.
        target.rvVouchers = null;
        target.llNoVoucherContainer = null;

        btnSubscribeToHomesurfView.setOnClickListener(null);
        btnSubscribeToHomesurfView = null;
    }
}
