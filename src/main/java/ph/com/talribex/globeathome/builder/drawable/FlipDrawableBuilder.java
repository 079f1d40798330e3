/*
 * Builds a FlipDrawable from the inherited inner drawable and an orientation value, which stays 0
 * unless orientation() is called.
 */
package ph.com.talribex.globeathome.builder.drawable;

import android.graphics.drawable.Drawable;

public final class FlipDrawableBuilder extends DrawableWrapperBuilder<FlipDrawableBuilder> {

    private int orientation;

    public final FlipDrawableBuilder orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    @Override
    public Drawable build() {
        Drawable drawable = this.getDrawable();
        // Fails before anything is constructed, so build() has to come after drawable().
        if (drawable == null) {
            throw new NullPointerException();
        }

        int orientation = this.orientation;
        return new FlipDrawable(drawable, orientation);
    }
}
