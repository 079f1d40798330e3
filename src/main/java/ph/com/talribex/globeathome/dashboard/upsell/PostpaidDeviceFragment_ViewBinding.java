/*
 * Binds a PostpaidDeviceFragment's device card, title, add-on list and get-add-ons text to views
 * found under a source view, and routes taps on that text to the fragment's
 * onClickGetDeviceAddons. The constructor does the binding; unbind clears every bound field and
 * the click listener, and may run only once per binding.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PostpaidDeviceFragment_ViewBinding implements Unbinder {
  private PostpaidDeviceFragment target;

  private View getAddonsView;

  public PostpaidDeviceFragment_ViewBinding(final PostpaidDeviceFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here rather than later when the fragment touches the field.
    target.cvAddonsContainer = Utils.findRequiredViewAsType(source, R.id.cv_device_container, "field 'cvAddonsContainer'", CardView.class);
    target.tvAddonsTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvAddonsTitle'", TextView.class);
    target.rvDeviceAddons = Utils.findRequiredViewAsType(source, R.id.rv_postpaid_device_addons, "field 'rvDeviceAddons'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_get_addons, "field 'tvGetDeviceAddons' and method 'onClickGetDeviceAddons'");
    target.tvGetDeviceAddons = Utils.castView(view, R.id.tv_get_addons, "field 'tvGetDeviceAddons'", TextView.class);
    // Kept so unbind can detach the click listener from the same view.
    getAddonsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetDeviceAddons();
      }
    });
  }

  @Override
  public void unbind() {
    PostpaidDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAddonsContainer = null;
    target.tvAddonsTitle = null;
    target.rvDeviceAddons = null;
    target.tvGetDeviceAddons = null;

    // Dropping the listener stops the view from keeping the fragment reachable after unbind.
    getAddonsView.setOnClickListener(null);
    getAddonsView = null;
  }
}
