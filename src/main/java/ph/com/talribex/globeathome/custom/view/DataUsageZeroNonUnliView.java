package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Slot for a non-unlimited plan's card once its data is used up; ViewDetailsActivity keeps a field
 * of this type and shows DataUsageZeroThresholdView in its place.
 */
public class DataUsageZeroNonUnliView extends LinearLayout {

    public DataUsageZeroNonUnliView(Context context) {
        super(context);
    }

    public DataUsageZeroNonUnliView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataUsageZeroNonUnliView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
