package ph.com.talribex.globeathome.custom.view.dialogs;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider under each attached child except the child at index position.
 */
public class CustomDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int position;

    public CustomDividerDecoration(Drawable divider, int position) {
        mDivider = divider;
        this.position = position;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the parent's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // position 0 means nothing is skipped, so the first child can never be excluded. i
            // counts attached children, not adapter positions.
            if (position != 0 && i == position) {
                continue;
            } else {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin. Example: bottom 200, margin
                // 8, intrinsic height 2 gives bounds 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
