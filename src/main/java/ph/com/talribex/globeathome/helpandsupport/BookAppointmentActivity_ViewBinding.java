/*
 * Binds BookAppointmentActivity's title text view and routes debounced clicks on the back button
 * to onClickBack. The back button view is kept so that unbind can remove its listener. unbind
 * clears the title field and the listener, and a repeated call throws IllegalStateException.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class BookAppointmentActivity_ViewBinding implements Unbinder {
  private BookAppointmentActivity target;

  private View view7f090061;

  public BookAppointmentActivity_ViewBinding(BookAppointmentActivity target) {
    // Uses the activity's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BookAppointmentActivity_ViewBinding(final BookAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickBack'");
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    BookAppointmentActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view7f090061.setOnClickListener(null);
    view7f090061 = null;
  }
}
