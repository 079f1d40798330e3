/*
 * Connects NotificationsInboxDetailsActivity to its layout. It fills the title, delete button and
 * coordinator layout fields. It routes delete-button taps to onDeleteNotification and back-button
 * taps to onBackPressed, both through debouncing listeners. unbind reverses every step and may run
 * only once.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class NotificationsInboxDetailsActivity_ViewBinding implements Unbinder {
  private NotificationsInboxDetailsActivity target;

  private View view7f0900c8;

  private View view7f090061;

  public NotificationsInboxDetailsActivity_ViewBinding(NotificationsInboxDetailsActivity target) {
    // With no explicit root, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsInboxDetailsActivity_ViewBinding(final NotificationsInboxDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup throws if the id is missing, so a layout without btn_delete fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDeleteNotification'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    // The clicked view is kept so unbind can detach its listener.
    view7f0900c8 = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteNotification();
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.myCoordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsInboxDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnDelete = null;
    target.coordinatorLayout = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // classes.
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
  }
}
