/*
 * Connects NotificationsInboxDetailsFragment to its inflated layout. It fills the title, message,
 * time-lapse and button fields and routes debounced button taps to onClickViewDetailsBtn. unbind
 * clears those fields and the listener, and it throws if called twice.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class NotificationsInboxDetailsFragment_ViewBinding implements Unbinder {
  private NotificationsInboxDetailsFragment target;

  private View view7f09012d;

  /**
   * Source is the fragment's root view, so every id here must exist in
   * fragment_notifications_inbox_details or binding throws.
   */
  public NotificationsInboxDetailsFragment_ViewBinding(final NotificationsInboxDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTimeLapse = Utils.findRequiredViewAsType(source, R.id.tv_time_lapse, "field 'tvTimeLapse'", TextView.class);
    // One lookup serves both the field and the click handler, since the same id is bound to each.
    view = Utils.findRequiredView(source, R.id.btn_view_details, "field 'btnViewDetails' and method 'onClickViewDetailsBtn'");
    target.btnViewDetails = Utils.castView(view, R.id.btn_view_details, "field 'btnViewDetails'", Button.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewDetailsBtn();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsInboxDetailsFragment target = this.target;
    // The target is cleared before the fields, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvTimeLapse = null;
    target.btnViewDetails = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
  }
}
