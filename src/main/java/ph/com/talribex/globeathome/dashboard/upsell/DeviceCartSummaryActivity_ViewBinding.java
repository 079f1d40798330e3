/*
 * Connects DeviceCartSummaryActivity's four view fields and its three click handlers to the
 * inflated layout, and undoes this in unbind. Each click goes through ButterKnife's debouncing
 * listener, which suppresses rapid repeat clicks. The target and the clicked views are held only
 * until unbind clears them.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DeviceCartSummaryActivity_ViewBinding implements Unbinder {
    private DeviceCartSummaryActivity target;

    private View viewConfirmOrder;
    private View viewTermsAndCondition;
    private View viewBack;

    public DeviceCartSummaryActivity_ViewBinding(DeviceCartSummaryActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceCartSummaryActivity_ViewBinding(final DeviceCartSummaryActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of the wrong type makes ButterKnife throw here, naming the
        // field in the message, so layout id changes fail at bind time.
        target.rvCartItems = Utils.findRequiredViewAsType(source, R.id.rv_cart_items, "field 'rvCartItems'", RecyclerView.class);
        target.tvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address, "field 'tvShippingAddress'", TextView.class);
        target.tvAcountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAcountNumber'", TextView.class);
        target.tvMonthlyTotal = Utils.findRequiredViewAsType(source, R.id.tv_montly_total, "field 'tvMonthlyTotal'", TextView.class);
        // Each clickable view is also kept in a field so that unbind can remove its listener
        // later.
        view = Utils.findRequiredView(source, R.id.btn_confirm_order, "method 'onClickConfirmOrder'");
        viewConfirmOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirmOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_globe_terms_and_condition, "method 'onClickTermsAndCondition'");
        viewTermsAndCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTermsAndCondition();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceCartSummaryActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners releases the activity from views that may
        // outlive it.
        target.rvCartItems = null;
        target.tvShippingAddress = null;
        target.tvAcountNumber = null;
        target.tvMonthlyTotal = null;

        viewConfirmOrder.setOnClickListener(null);
        viewConfirmOrder = null;
        viewTermsAndCondition.setOnClickListener(null);
        viewTermsAndCondition = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
