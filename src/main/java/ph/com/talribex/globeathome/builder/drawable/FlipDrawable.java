package ph.com.talribex.globeathome.builder.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws another drawable mirrored about its centre: left-right for orientation 0
 * (ORIENTATION_HORIZONTAL), top-bottom for any other value.
 */
public final class FlipDrawable extends Drawable implements Drawable.Callback {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private final Drawable drawable;
    private final int orientation;

    public FlipDrawable(Drawable drawable, int orientation) {
        this.drawable = drawable;
        this.orientation = orientation;
        drawable.setCallback(this);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saveCount = canvas.save();
        if (orientation == ORIENTATION_HORIZONTAL) {
            canvas.scale(-1f, 1f, bounds.exactCenterX(), bounds.exactCenterY());
        } else {
            canvas.scale(1f, -1f, bounds.exactCenterX(), bounds.exactCenterY());
        }
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return drawable.setState(state);
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    protected boolean onLevelChange(int level) {
        return drawable.setLevel(level);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
