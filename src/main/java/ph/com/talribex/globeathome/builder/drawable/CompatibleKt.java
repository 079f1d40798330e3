package ph.com.talribex.globeathome.builder.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;

/**
 * RotateDrawable setters (API 23 and up) called as static helpers by the builders.
 */
public final class CompatibleKt {

    private CompatibleKt() {
    }

    public static final void setDrawable(RotateDrawable rotateDrawable, Drawable drawable) {
        rotateDrawable.setDrawable(drawable);
    }

    /**
     * A fraction of the width (0.5 is the centre).
     */
    public static final void setPivotX(RotateDrawable rotateDrawable, float pivotX) {
        rotateDrawable.setPivotXRelative(true);
        rotateDrawable.setPivotX(pivotX);
    }

    /**
     * A fraction of the height (0.5 is the centre).
     */
    public static final void setPivotY(RotateDrawable rotateDrawable, float pivotY) {
        rotateDrawable.setPivotYRelative(true);
        rotateDrawable.setPivotY(pivotY);
    }

    public static final void setFromDegrees(RotateDrawable rotateDrawable, float fromDegrees) {
        rotateDrawable.setFromDegrees(fromDegrees);
    }

    public static final void setToDegrees(RotateDrawable rotateDrawable, float toDegrees) {
        rotateDrawable.setToDegrees(toDegrees);
    }
}
