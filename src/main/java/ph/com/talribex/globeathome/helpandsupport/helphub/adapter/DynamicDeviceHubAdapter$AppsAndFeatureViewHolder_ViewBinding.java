/*
 * Connects an apps-and-feature row's icon and title fields to their views and routes taps on the
 * row container to the holder's onItemClick. The constructor does all lookups and wiring, and
 * unbind reverses them once.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DynamicDeviceHubAdapter$AppsAndFeatureViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DynamicDeviceHubAdapter.AppsAndFeatureViewHolder target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View containerView;

  public DynamicDeviceHubAdapter$AppsAndFeatureViewHolder_ViewBinding(final DynamicDeviceHubAdapter.AppsAndFeatureViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the inflated layout or the view is not of the given class.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", AppCompatImageView.class);
    target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.mLblTitle, "field 'mLblTitle'", AppCompatTextView.class);
    // The id is looked up only to attach a click handler, not stored on the holder.
    view = Utils.findRequiredView(source, R.id.mContainer, "method 'onItemClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The holder applies its own 1000 ms check on top of this listener.
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDeviceHubAdapter.AppsAndFeatureViewHolder target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.mLblTitle = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
