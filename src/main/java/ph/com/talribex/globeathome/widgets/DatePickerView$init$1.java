package ph.com.talribex.globeathome.widgets;

import android.content.Context;
import android.view.View;

import ph.com.talribex.globeathome.migration.DateTimePickerView;

/**
 * Click handler for the whole field. It keeps the view and context to build a dialog on each tap.
 */
public final class DatePickerView$init$1 implements View.OnClickListener {
    public final DatePickerView datePickerView;
    public final Context context;

    public DatePickerView$init$1(DatePickerView datePickerView, Context context) {
        this.datePickerView = datePickerView;
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        // A new picker is built for every tap, so no selection carries over between openings.
        DateTimePickerView dateTimePickerView = new DateTimePickerView(this.context, 30, true);
        dateTimePickerView.setDatePickerCallback(new DatePickerView.ShowPickedDate(this));
        dateTimePickerView.getDialog().show();
    }
}
