/*
 * Binds the three views of one calendar day cell to its holder's fields, looking each up by id in
 * the given root and failing if one is missing or has the wrong type. unbind clears those fields
 * and the stored holder.
 */
package ph.com.talribex.globeathome.http.error;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class BookAppointmentFragment$CalendarAdapter$CalendarViewHolder_ViewBinding implements Unbinder {
  private BookAppointmentFragment.CalendarAdapter.CalendarViewHolder target;

  public BookAppointmentFragment$CalendarAdapter$CalendarViewHolder_ViewBinding(BookAppointmentFragment.CalendarAdapter.CalendarViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tvDayOfMonth = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.tv_day_of_month, "field 'tvDayOfMonth'", TextView.class);
    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.tv_day_of_week, "field 'tvDayOfWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    BookAppointmentFragment.CalendarAdapter.CalendarViewHolder target = this.target;
    // The holder reference is cleared on the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvDayOfMonth = null;
    target.tvDayOfWeek = null;
  }
}
