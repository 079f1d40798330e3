/*
 * Connects the activity's RecyclerView and title text view to their layout IDs and sends clicks on
 * the back image to onClickBack. The one-argument constructor searches the window's decor view.
 * unbind drops the view references and the click listener and records that it has run, so a second
 * call throws IllegalStateException.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DeviceHubDynamicViewActivity_ViewBinding implements Unbinder {
  private DeviceHubDynamicViewActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on the back view.
   */
  private View view2131296353;

  public DeviceHubDynamicViewActivity_ViewBinding(DeviceHubDynamicViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceHubDynamicViewActivity_ViewBinding(final DeviceHubDynamicViewActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131296353 = view;
    // The debouncing listener ignores a click that arrives straight after another one, so a double
    // tap goes back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceHubDynamicViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_title = null;

    view2131296353.setOnClickListener(null);
    view2131296353 = null;

    this.target = null;
  }
}
