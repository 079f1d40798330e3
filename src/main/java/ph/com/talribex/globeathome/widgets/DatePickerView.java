/*
 * Date field widget that opens a DateTimePickerView dialog when tapped and shows the picked date
 * in tv_option. The listener set in init builds a new picker on each tap and gives it a
 * ShowPickedDate callback. That callback writes the date text, turns it black and then forwards
 * the string to datePickListener. getDateValue reads the same text back, and onError and reset
 * switch the background of datePickerLayout between the error and normal drawables.
 */
package ph.com.talribex.globeathome.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.migration.DateTimePickerView;

public final class DatePickerView extends LinearLayout {

    /**
     * Starts as a no-op listener, so the picked-date callback can always invoke it without a null
     * check.
     */
    private Function1<? super String, Unit> datePickListener = IgnoreDateListener.INSTANCE;


    public DatePickerView(Context context) {
        super(context);
        init(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public final Function1<String, Unit> getDatePickListener() {
        // Returns the stored listener, which is the no-op one until setDatePickListener is called.
        return (Function1<String, Unit>) this.datePickListener;
    }


    public final void setDatePickListener(Function1<? super String, Unit> listener) {
        // Rejects null, so datePickListener is never null.
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.datePickListener = listener;
    }

    public final void init(Context context) {
        // With a root argument, View.inflate returns the root, so the click listener covers this
        // whole widget rather than an inner child.
        View.inflate(context, R.layout.date_picker_view, this).setOnClickListener(new OpenPickerOnClick(this, context));
    }

    /**
     * Returns null while the placeholder is shown. After a pick it returns exactly the string that
     * was passed to ShowPickedDate.
     */
    public final String getDateValue() {
        TextView tv_option = findViewById(R.id.tv_option);
        Intrinsics.checkExpressionValueIsNotNull(tv_option, "tv_option");
        // The placeholder text means no date has been picked yet
        return Intrinsics.areEqual(tv_option.getText().toString(), "mm/dd/yyyy") ? null : ((TextView) this.findViewById(R.id.tv_option)).getText().toString();
    }

    public final void onError() {
        ConstraintLayout datePickerLayout = this.findViewById(R.id.datePickerLayout);
        // The error background stays until reset is called, and picking a date does not clear it.
        datePickerLayout.setBackgroundResource(ph.com.talribex.globeathome.R.drawable.rounded_border_edittext_error);
    }

    public final void reset() {
        ConstraintLayout datePickerLayout = this.findViewById(R.id.datePickerLayout);
        datePickerLayout.setBackgroundResource(ph.com.talribex.globeathome.R.drawable.rounded_border_edittext);
    }

    /**
     * Default listener that accepts any non-null string and ignores it.
     */
    private static final class IgnoreDateListener extends Lambda implements Function1 {
        public static final IgnoreDateListener INSTANCE = new IgnoreDateListener();

        public IgnoreDateListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // The untyped invoke casts its argument, so a non-String value throws
            // ClassCastException.
            this.invoke((String) value);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
        }
    }

    private static final class OpenPickerOnClick implements View.OnClickListener {
        public final DatePickerView datePickerView;
        public final Context context;

        public OpenPickerOnClick(DatePickerView datePickerView, Context context) {
            this.datePickerView = datePickerView;
            this.context = context;
        }

        @Override
        public final void onClick(View it) {
            // A new picker and dialog are built on every tap, so no picker state carries over
            // between taps.
            DateTimePickerView dateTimePickerView = new DateTimePickerView(this.context, 30, true);
            dateTimePickerView.setDatePickerCallback(new ShowPickedDate(this));
            dateTimePickerView.getDialog().show();
        }
    }

    private static final class ShowPickedDate extends Lambda implements Function1 {
        public ShowPickedDate(OpenPickerOnClick owner) {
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
            // The text is set before the listener runs, so a listener that calls getDateValue
            // already sees the new date.
            tv_option.setText(it);
            ((TextView) owner.datePickerView.findViewById(R.id.tv_option)).setTextColor(Color.BLACK);
            // Reads the listener through the getter at pick time, so a listener replaced while the
            // dialog was open still receives the date.
            owner.datePickerView.getDatePickListener().invoke(it);
        }


        /**
         * Back-reference that lets the callback reach the widget's views.
         */
        public final OpenPickerOnClick owner;
    }
}
