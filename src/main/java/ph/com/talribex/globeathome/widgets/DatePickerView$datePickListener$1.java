package ph.com.talribex.globeathome.widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Default date listener. It accepts the picked string and ignores it.
 */
public final class DatePickerView$datePickListener$1 extends Lambda implements Function1 {
    public static final DatePickerView$datePickListener$1 INSTANCE = new DatePickerView$datePickListener$1();

    public DatePickerView$datePickListener$1() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // The date passed in must be non-null.
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
