package ph.com.talribex.globeathome.stockpile.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row that slides sideways: its first child is the main content, filling the row, and its
 * second child sits just right of it and is revealed by dragging the main content left. The
 * offset is how far the main content has moved, from 0 (closed) to minus the right child's width
 * (open). On release the row settles open or closed, whichever is nearer or flung towards.
 */
public class SwipeLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private OnSwipeListener onSwipeListener;
    private int offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Moves the main content at once; the value is kept between 0 and the open position.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        if (getChildCount() > 0) {
            applyOffset();
        }
    }

    /**
     * Closes the row at once.
     */
    public void reset() {
        dragHelper.abort();
        setOffset(0);
    }

    /**
     * Slides the row closed.
     */
    public void animateReset() {
        View main = getMainView();
        if (main == null) {
            return;
        }
        if (dragHelper.smoothSlideViewTo(main, 0, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getRightView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getRightWidth() {
        View right = getRightView();
        return right == null ? 0 : right.getMeasuredWidth();
    }

    private int clamp(int value) {
        return Math.max(-getRightWidth(), Math.min(0, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View main = getMainView();
        if (main != null) {
            measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = main.getMeasuredHeight();
        }
        View right = getRightView();
        if (right != null) {
            int rightHeightSpec = height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec;
            measureChild(right, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), rightHeightSpec);
            height = Math.max(height, right.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        applyOffset();
    }

    private void applyOffset() {
        offset = clamp(offset);
        View main = getMainView();
        if (main != null) {
            main.layout(offset, 0, offset + main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        placeRightView();
    }

    private void placeRightView() {
        View main = getMainView();
        View right = getRightView();
        if (main != null && right != null) {
            right.layout(main.getRight(), 0, main.getRight() + right.getMeasuredWidth(), right.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getMainView() && getRightWidth() > 0;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (onSwipeListener != null) {
                // Opening moves left; an open row can only move right.
                onSwipeListener.onBeginSwipe(SwipeLayout.this, offset < 0);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getRightWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return clamp(left);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            offset = left;
            placeRightView();
            if (onSwipeListener != null) {
                if (left == 0 && dx > 0) {
                    onSwipeListener.onLeftStickyEdge(SwipeLayout.this, true);
                } else if (left == -getRightWidth() && dx < 0) {
                    onSwipeListener.onRightStickyEdge(SwipeLayout.this, false);
                }
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int open = -getRightWidth();
            boolean toOpen = xvel < 0 || (xvel == 0 && offset < open / 2);
            if (dragHelper.settleCapturedViewAt(toOpen ? open : 0, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // At rest on an end, the row reports which end it reached: closed (moved right) or
            // fully open (moved left).
            if (state == ViewDragHelper.STATE_IDLE && onSwipeListener != null
                    && (offset == 0 || offset == -getRightWidth())) {
                onSwipeListener.onSwipeClampReached(SwipeLayout.this, offset == 0);
            }
        }
    }

    public interface OnSwipeListener {

        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }
}
