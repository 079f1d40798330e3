/*
 * Connects TechnicianArrivedActivity to its layout: the constructor looks up two text views and
 * the back icon under a root view, stores them on the activity and routes back-icon taps to
 * onClickBack, while unbind clears them and may run only once.
 */
package ph.com.talribex.globeathome.tracker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class TechnicianArrivedActivity_ViewBinding implements Unbinder {
  private TechnicianArrivedActivity target;

  private View view7f09033a;

  public TechnicianArrivedActivity_ViewBinding(TechnicianArrivedActivity target) {
    // With no root given, the lookup starts from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TechnicianArrivedActivity_ViewBinding(final TechnicianArrivedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTtMsg = Utils.findRequiredViewAsType(source, R.id.tv_tt_msg, "field 'tvTtMsg'", TextView.class);
    target.tvTtWordOrder = Utils.findRequiredViewAsType(source, R.id.tv_tt_workorder, "field 'tvTtWordOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    TechnicianArrivedActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTtMsg = null;
    target.tvTtWordOrder = null;

    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
