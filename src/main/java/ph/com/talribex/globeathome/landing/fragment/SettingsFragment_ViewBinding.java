/*
 * Connects SettingsFragment's annotated views and click handlers to the inflated layout. The
 * constructor looks up each view by id, writes it into the fragment's fields and attaches
 * debounced listeners that call the fragment's handlers. unbind undoes this in reverse: it clears
 * the fields, then the listeners, and a second call throws.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View dataUsageSettingsView;

  private View changePinView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is missing from the layout, so layout and
    // annotations must stay in sync.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersionName'", TextView.class);
    View dataUsageSettingsView = Utils.findRequiredView(source, R.id.data_usage_settings, "field 'dataUsageSettings' and method 'onClickDataUsageSettings'");
    target.dataUsageSettings = Utils.castView(dataUsageSettingsView, R.id.data_usage_settings, "field 'dataUsageSettings'", RelativeLayout.class);
    this.dataUsageSettingsView = dataUsageSettingsView;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled, so one tap cannot open the screen twice.
    dataUsageSettingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDataUsageSettings(p0);
      }
    });
    // change_pin has no field on the fragment, so the view is kept here only to detach its
    // listener in unbind.
    View v2 = Utils.findRequiredView(source, R.id.change_pin, "method 'onClickChangePIN'");
    this.changePinView = v2;
    v2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePIN(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.dataUsageSettings = null;

    dataUsageSettingsView.setOnClickListener(null);
    dataUsageSettingsView = null;
    changePinView.setOnClickListener(null);
    changePinView = null;
  }
}
