package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Slot for the enhanced HomeSurf 15 details in the prepaid promo rows; the adapters keep a field
 * of this type and give it no content of its own.
 */
public class EnhanceHS15DetailsView extends LinearLayout {

    public EnhanceHS15DetailsView(Context context) {
        super(context);
    }

    public EnhanceHS15DetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceHS15DetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
