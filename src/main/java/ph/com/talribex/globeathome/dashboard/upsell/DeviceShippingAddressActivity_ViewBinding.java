/*
 * Connects DeviceShippingAddressActivity's landmark field, its address label, and its continue and
 * back clicks to views under a source view. unbind clears the fields and both listeners, and only
 * the first unbind call is allowed.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DeviceShippingAddressActivity_ViewBinding implements Unbinder {
  private DeviceShippingAddressActivity target;

  private View continueView;

  private View backView;

  public DeviceShippingAddressActivity_ViewBinding(DeviceShippingAddressActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceShippingAddressActivity_ViewBinding(final DeviceShippingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id or the view's type differs.
    target.etNearestLandmark = Utils.findRequiredViewAsType(source, R.id.et_nearest_landmark, "field 'etNearestLandmark'", EditText.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_installation_address, "field 'tvInstallAddress'", TextView.class);
    // The same local variable is reused for each clickable view. Its value is kept in a field so
    // that unbind can detach that view's listener.
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClickContinue'");
    continueView = view;
    // Debounced, so a quick double tap on continue starts the summary screen once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onClickBack'");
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
    DeviceShippingAddressActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNearestLandmark = null;
    target.tvInstallAddress = null;

    // Listeners are set to null so that neither view keeps a reference to the activity after
    // unbinding.
    continueView.setOnClickListener(null);
    continueView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
