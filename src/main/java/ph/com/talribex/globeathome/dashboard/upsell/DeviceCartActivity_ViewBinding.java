/*
 * Connects DeviceCartActivity's annotated view fields and click methods to the inflated layout,
 * and disconnects them again. The one-argument constructor uses the window's decor view as the
 * lookup root. The two-argument one finds each required id, casts it and assigns five view fields
 * on the activity. It also attaches repeat-suppressing listeners so the back button calls
 * onClickBack and the checkout button calls onClickCheckout. unbind nulls the fields, removes both
 * listeners, and throws on a second call.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DeviceCartActivity_ViewBinding implements Unbinder {
    private DeviceCartActivity target;

    /**
     * Both buttons have click methods but no fields, so they are kept only here for unbinding.
     */
    private View backView;
    private View checkoutView;

    public DeviceCartActivity_ViewBinding(DeviceCartActivity target) {
        // Searches the whole window, so this only finds the views once setContentView has run, as
        // it does before ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceCartActivity_ViewBinding(final DeviceCartActivity target, View source) {
        this.target = target;

        View view;
        target.llFailedToLoad = Utils.findRequiredViewAsType(source, R.id.ll_failed_to_load, "field 'llFailedToLoad'", LinearLayout.class);
        target.rvDeviceCart = Utils.findRequiredViewAsType(source, R.id.rv_device_cart, "field 'rvDeviceCart'", RecyclerView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.llCartContainer = Utils.findRequiredViewAsType(source, R.id.ll_cart_container, "field 'llCartContainer'", LinearLayout.class);
        target.tvCreditLimit = Utils.findRequiredViewAsType(source, R.id.tv_credit_limit, "field 'tvCreditLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        backView = view;
        // The back button goes through onClickBack to the overridden onBackPressed, which saves
        // the cart before leaving.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_checkout, "method 'onClickCheckout'");
        checkoutView = view;
        // ButterKnife's debouncing listener ignores a quick second tap, so one checkout tap sends
        // one update request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckout();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceCartActivity target = this.target;
        // The target is cleared on the first call, so any later unbind fails here instead of
        // touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFailedToLoad = null;
        target.rvDeviceCart = null;
        target.tvTotalAmount = null;
        target.llCartContainer = null;
        target.tvCreditLimit = null;

        backView.setOnClickListener(null);
        backView = null;
        checkoutView.setOnClickListener(null);
        checkoutView = null;
    }
}
