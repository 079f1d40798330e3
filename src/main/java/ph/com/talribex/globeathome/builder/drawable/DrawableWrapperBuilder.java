/*
 * Base for fluent builders that each wrap one inner Drawable, with build() left to each subclass
 * to decide how the stored drawable is wrapped.
 */
package ph.com.talribex.globeathome.builder.drawable;

import android.graphics.drawable.Drawable;

public abstract class DrawableWrapperBuilder<T extends DrawableWrapperBuilder<T>> {

    private Drawable drawable;

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public final T drawable(Drawable drawable) {
        this.drawable = drawable;
        // The unchecked cast holds only when a subclass names itself as T, which lets chained
        // calls keep returning the concrete builder.
        return (T)this;
    }

    public abstract Drawable build();
}
