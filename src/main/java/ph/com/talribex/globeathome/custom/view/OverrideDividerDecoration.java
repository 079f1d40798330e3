/*
 * Draws standard RecyclerView dividers but, when built with the footer flag, gives the last
 * adapter row no divider offset. For example, with five items and the flag set, position 4 gets an
 * empty rect while positions 0 to 3 get the usual offset.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class OverrideDividerDecoration extends DividerItemDecoration {

    private Boolean isHasFooter;

    public OverrideDividerDecoration(Context context, int orientation, Boolean hasFooter) {
        super(context, orientation);
        isHasFooter = hasFooter;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // Logs whether this child is the last row on each offset query.
        Log.i("getItemOffsets", (childLayoutPosition == (parent.getAdapter().getItemCount() - 1)) + "");

        // no divider offset below the footer row
        if(isHasFooter && childLayoutPosition == (parent.getAdapter().getItemCount() - 1)) {
            rect.setEmpty();
        } else {
            super.getItemOffsets(rect, view, parent, state);
        }

    }
}
