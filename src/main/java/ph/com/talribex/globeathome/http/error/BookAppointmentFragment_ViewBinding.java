/*
 * Connects the fragment's six view fields and its four click handlers to views found by id in the
 * root view, and throws if a required view is missing. Clicks pass through ButterKnife's
 * debouncing listener before reaching the fragment's methods. unbind nulls the fields, detaches
 * the listeners and refuses a second call.
 */
package ph.com.talribex.globeathome.http.error;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.BtnTimeOfDay;

public class BookAppointmentFragment_ViewBinding implements Unbinder {
  private BookAppointmentFragment target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View btnFaqs;

  private View btnBookAppointment;

  private View btnRight;

  private View btnLeft;

  public BookAppointmentFragment_ViewBinding(final BookAppointmentFragment target, View source) {
    this.target = target;

    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    target.btnMorning = Utils.findRequiredViewAsType(source, R.id.btn_morning, "field 'btnMorning'", BtnTimeOfDay.class);
    target.btnAfternoon = Utils.findRequiredViewAsType(source, R.id.btn_afternoon, "field 'btnAfternoon'", BtnTimeOfDay.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    View view;
    // The description string names the handler method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_faqs, "method 'onReadFAQs'");
    btnFaqs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadFAQs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_book_appointment, "method 'onBookAnAppointment'");
    btnBookAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookAnAppointment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onScrollByBatchToRight'");
    btnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScrollByBatchToRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onScrollByBatchToLeft'");
    btnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScrollByBatchToLeft();
      }
    });
  }

  @Override
  public void unbind() {
    BookAppointmentFragment target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCalendar = null;
    target.btnMorning = null;
    target.btnAfternoon = null;
    target.tvDate = null;
    target.ivLeft = null;
    target.ivRight = null;

    // Detaching the listeners stops these views from calling into the fragment after unbind.
    btnFaqs.setOnClickListener(null);
    btnFaqs = null;
    btnBookAppointment.setOnClickListener(null);
    btnBookAppointment = null;
    btnRight.setOnClickListener(null);
    btnRight = null;
    btnLeft.setOnClickListener(null);
    btnLeft = null;
  }
}
