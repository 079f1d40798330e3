/*
 * Connects DevicePurchaseHistoryActivity's list and failure-view fields, and its back click, to
 * views found under a source view. unbind undoes all of it and can run once per binding.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DevicePurchaseHistoryActivity_ViewBinding implements Unbinder {
  private DevicePurchaseHistoryActivity target;

  private View backView;

  public DevicePurchaseHistoryActivity_ViewBinding(DevicePurchaseHistoryActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DevicePurchaseHistoryActivity_ViewBinding(final DevicePurchaseHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so the
    // layout must contain both views.
    target.rvPurchaseList = Utils.findRequiredViewAsType(source, R.id.rv_purchase_list, "field 'rvPurchaseList'", RecyclerView.class);
    target.llFailedToLoad = Utils.findRequiredViewAsType(source, R.id.ll_failed_to_load, "field 'llFailedToLoad'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onClickBack'");
    backView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive too quickly after one it has
    // just handled, so rapid taps call onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    DevicePurchaseHistoryActivity target = this.target;
    // A second unbind call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPurchaseList = null;
    target.llFailedToLoad = null;

    // Removing the listener lets the back view stop holding a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
