/*
 * Wraps the inner drawable in a ScaleDrawable with the chosen gravity and width and height scale
 * fractions, then sets its level so it draws at the intended size.
 */
package ph.com.talribex.globeathome.builder.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;

public final class ScaleDrawableBuilder extends DrawableWrapperBuilder<ScaleDrawableBuilder> {

    /**
     * 10000 is the top Drawable level, at which ScaleDrawable draws the inner drawable at full
     * size whatever the scale fractions are.
     */
    private int level = 10000;
    private int scaleGravity = Gravity.CENTER;
    /**
     * Both fractions default to 0, so nothing is shrunk until scaleWidth or scaleHeight is set.
     */
    private float scaleHeight;
    private float scaleWidth;

    public final ScaleDrawableBuilder level(int level) {
        this.level = level;
        return this;
    }

    public final ScaleDrawableBuilder scaleGravity(int scaleGravity) {
        this.scaleGravity = scaleGravity;
        return this;
    }

    public final ScaleDrawableBuilder scaleHeight(float scaleHeight) {
        this.scaleHeight = scaleHeight;
        return this;
    }

    public final ScaleDrawableBuilder scaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
        return this;
    }

    @Override
    public Drawable build() {
        ScaleDrawable scaleDrawable = new ScaleDrawable(this.getDrawable(), this.scaleGravity, this.scaleWidth, this.scaleHeight);
        // A new drawable starts at level 0, and ScaleDrawable draws nothing at level 0, so
        // skipping this call would make the result invisible.
        scaleDrawable.setLevel(this.level);
        return scaleDrawable;
    }
}
