/*
 * Builds a RotateDrawable around the inherited inner drawable and applies the pivot and degree
 * settings through CompatibleKt helpers. Unless overridden, the pivot is 0.5 on both axes and the
 * sweep runs from 0 to 360 degrees. Each build() call returns a new RotateDrawable.
 */
package ph.com.talribex.globeathome.builder.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;

public final class RotateDrawableBuilder extends DrawableWrapperBuilder<RotateDrawableBuilder> {

    private float fromDegrees;
    private float pivotX = 0.5F;
    private float pivotY = 0.5F;
    private float toDegrees = 360.0F;

    public final RotateDrawableBuilder fromDegrees(float fromDegrees) {
        this.fromDegrees = fromDegrees;
        return this;
    }

    public final RotateDrawableBuilder pivotX(float pivotX) {
        this.pivotX = pivotX;
        return this;
    }

    public final RotateDrawableBuilder pivotY(float pivotY) {
        this.pivotY = pivotY;
        return this;
    }

    public final RotateDrawableBuilder toDegrees(float toDegrees) {
        this.toDegrees = toDegrees;
        return this;
    }

    @Override
    public Drawable build() {
        RotateDrawable rotateDrawable = new RotateDrawable();
        Drawable innerDrawable = this.getDrawable();
        // With no inner drawable this returns an empty RotateDrawable with none of the settings
        // applied, instead of throwing as the flip builder does.
        if (innerDrawable != null) {
            CompatibleKt.setDrawable(rotateDrawable, innerDrawable);
            CompatibleKt.setPivotX(rotateDrawable, this.pivotX);
            CompatibleKt.setPivotY(rotateDrawable, this.pivotY);
            CompatibleKt.setFromDegrees(rotateDrawable, this.fromDegrees);
            CompatibleKt.setToDegrees(rotateDrawable, this.toDegrees);
        }

        return rotateDrawable;
    }
}
