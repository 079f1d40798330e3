/*
 * An ExpandableListView that measures itself tall enough for all its rows, so a surrounding scroll
 * container does the scrolling instead of the list.
 */
package ph.com.talribex.globeathome.landing.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NonScrollableExpandableListView extends ExpandableListView {
    public NonScrollableExpandableListView(Context context) {
        super(context);
    }

    public NonScrollableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size the 30 size bits of a MeasureSpec hold, so
        // AT_MOST puts no practical limit on the height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Pins the layout height to the full measured height of all rows.
        getLayoutParams().height = getMeasuredHeight();
    }

}
