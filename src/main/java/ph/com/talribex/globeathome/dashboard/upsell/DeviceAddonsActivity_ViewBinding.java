/*
 * Connects DeviceAddonsActivity's annotated view fields and click methods to the inflated layout,
 * and disconnects them again. The one-argument constructor uses the window's decor view as the
 * lookup root. The two-argument one finds each required id, casts it and assigns it to the
 * activity. It also attaches repeat-suppressing click listeners for the cart icon and back button.
 * unbind nulls those fields, removes the listeners, and throws if called a second time.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DeviceAddonsActivity_ViewBinding implements Unbinder {
    private DeviceAddonsActivity target;

    /**
     * Click targets are kept here so unbind can remove their listeners.
     */
    private View backView;
    private View ivCartView;

    public DeviceAddonsActivity_ViewBinding(DeviceAddonsActivity target) {
        // Searches the whole window, so this only finds the views once setContentView has run, as
        // it does before ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAddonsActivity_ViewBinding(final DeviceAddonsActivity target, View source) {
        this.target = target;

        View view;
        target.rvAddons = Utils.findRequiredViewAsType(source, R.id.rv_paid_add_ons, "field 'rvAddons'", RecyclerView.class);
        target.llFailedToLoad = Utils.findRequiredViewAsType(source, R.id.ll_failed_to_load, "field 'llFailedToLoad'", LinearLayout.class);
        // The cart icon is both a field and a click target, so it is fetched once as a View and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onClickCart'");
        target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        ivCartView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives in quick
        // succession, so a double tap does not fire onClickCart twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCart();
            }
        });
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
        // The back button has a click method but no field, so it is kept only as a View for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAddonsActivity target = this.target;
        // A second unbind hits this guard because the target reference is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddons = null;
        target.llFailedToLoad = null;
        target.ivCart = null;
        target.tvCartCount = null;

        ivCartView.setOnClickListener(null);
        ivCartView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
