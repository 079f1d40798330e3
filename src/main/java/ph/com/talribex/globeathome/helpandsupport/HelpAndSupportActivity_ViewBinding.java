/*
 * Wires btnBack in HelpAndSupportActivity's layout to onClickBack and detaches that listener again
 * in unbind. No activity fields are set here. The one-argument constructor binds against the
 * window's decor view.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class HelpAndSupportActivity_ViewBinding implements Unbinder {
  private HelpAndSupportActivity target;

  private View backView;

  public HelpAndSupportActivity_ViewBinding(HelpAndSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpAndSupportActivity_ViewBinding(final HelpAndSupportActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no btnBack, because the view is required.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickBack'");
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
    HelpAndSupportActivity target = this.target;
    // A repeated unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    backView.setOnClickListener(null);
    backView = null;
  }
}
