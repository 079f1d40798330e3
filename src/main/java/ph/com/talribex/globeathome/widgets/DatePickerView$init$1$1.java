package ph.com.talribex.globeathome.widgets;

import android.graphics.Color;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ph.com.talribex.globeathome.R;

/**
 * Dialog callback. It writes the date into the field, turns the text black in place of the
 * placeholder colour, then forwards the date.
 */
public final class DatePickerView$init$1$1 extends Lambda implements Function1 {
    public DatePickerView$init$1$1(DatePickerView$init$1 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        TextView tv_option = owner.datePickerView.findViewById(R.id.tv_option);
        Intrinsics.checkExpressionValueIsNotNull(tv_option, "tv_option");
        tv_option.setText(it);
        ((TextView) owner.datePickerView.findViewById(R.id.tv_option)).setTextColor(Color.BLACK);
        // The listener is read when the date arrives, so one set after the dialog opened still
        // receives it.
        owner.datePickerView.getDatePickListener().invoke(it);
    }


    public final DatePickerView$init$1 owner;
}
