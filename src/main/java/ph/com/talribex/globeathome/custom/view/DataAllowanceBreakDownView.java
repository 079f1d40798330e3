/*
 * Abstract LinearLayout base for breakdown views: its constructors only pass through to
 * LinearLayout and never call init, so each subclass must call its own init (set up from context
 * and attributes) and populateView (fill in content).
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class DataAllowanceBreakDownView extends LinearLayout {

    public DataAllowanceBreakDownView(Context context) {
        super(context);
    }

    public DataAllowanceBreakDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataAllowanceBreakDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void init(Context context, AttributeSet attrs);
    public abstract void populateView();
}
