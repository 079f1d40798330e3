/*
 * Connects DeviceDetailsActivity's view fields and click methods to views in the inflated layout,
 * and releases them again. Each field is looked up by id in the source view, which is the window's
 * decor view when only the activity is given. Each clickable view gets a debounced listener that
 * calls the matching activity method and is kept in a field so that unbind can remove it. unbind
 * nulls the activity's fields and listeners and can run only once.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.rd.PageIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses that as its guard against a second call.
   */
  private DeviceDetailsActivity target;

  private View viewBack;

  private View viewAddToCart;

  private View viewMinus;

  private View viewPlus;

  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
    // Looks the views up from the whole window, so setContentView must have run first, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error when the id is missing from the layout or has the
    // wrong type; the quoted text names the field in that error.
    target.mVpDevices = Utils.findRequiredViewAsType(source, R.id.vp_devices, "field 'mVpDevices'", ViewPager.class);
    target.mTvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'mTvDeviceTitle'", TextView.class);
    target.mTvPricingDesc = Utils.findRequiredViewAsType(source, R.id.tv_pricing_desc, "field 'mTvPricingDesc'", TextView.class);
    target.mTvDeviceDesc = Utils.findRequiredViewAsType(source, R.id.tv_device_desc, "field 'mTvDeviceDesc'", TextView.class);
    target.mpIvIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mpIvIndicator'", PageIndicatorView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_device_details_quantity, "field 'tvQuantity'", TextView.class);
    // The add button is both a bound field and a click target, so it is looked up once as a plain
    // view and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCard' and method 'onClickCheckout'");
    target.btnAddToCard = Utils.castView(view, R.id.btn_add_to_cart, "field 'btnAddToCard'", Button.class);
    viewAddToCart = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, which limits
    // repeat add to cart requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // Minus and plus are click targets only and have no activity field.
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onClickMinus'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onClickPlus'");
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlus();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailsActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpDevices = null;
    target.mTvDeviceTitle = null;
    target.mTvPricingDesc = null;
    target.mTvDeviceDesc = null;
    target.mpIvIndicator = null;
    target.mTvToolbarTitle = null;
    target.tvQuantity = null;
    target.btnAddToCard = null;

    // Clearing the listeners stops the views from calling into the activity after unbind.
    viewAddToCart.setOnClickListener(null);
    viewAddToCart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
  }
}
