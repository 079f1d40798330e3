/*
 * Connects UpcomingRepairAppointmentActivity to its layout: the constructor looks up four text
 * views and the back icon under a root view, assigns them to the activity's fields and sends
 * back-icon taps to onClickBack. unbind clears those fields and the listener, and may run only
 * once.
 */
package ph.com.talribex.globeathome.tracker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class UpcomingRepairAppointmentActivity_ViewBinding implements Unbinder {
  private UpcomingRepairAppointmentActivity target;

  private View view7f09033a;

  public UpcomingRepairAppointmentActivity_ViewBinding(UpcomingRepairAppointmentActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpcomingRepairAppointmentActivity_ViewBinding(
      final UpcomingRepairAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.tvHotline = Utils.findRequiredViewAsType(source, R.id.tv_hotline, "field 'tvHotline'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWorkOrderId = Utils.findRequiredViewAsType(source, R.id.tv_work_order_id, "field 'tvWorkOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f09033a = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession before
    // forwarding to onClickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    UpcomingRepairAppointmentActivity target = this.target;
    // A repeated unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHotline = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvWorkOrderId = null;

    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
