package ph.com.talribex.globeathome.builder.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a shape drawable: a rectangle filled with one colour, with rounded corners.
 */
public final class DrawableBuilder {

    private int shape = GradientDrawable.RECTANGLE;
    /**
     * Constants.DEFAULT_COLOR unless solidColor() is called.
     */
    private int solidColor = Constants.DEFAULT_COLOR;
    private int cornerRadius;

    public final DrawableBuilder rectangle() {
        this.shape = GradientDrawable.RECTANGLE;
        return this;
    }

    public final DrawableBuilder solidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    /**
     * In pixels, the same for all four corners.
     */
    public final DrawableBuilder cornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public final Drawable build() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(this.shape);
        gradientDrawable.setColor(this.solidColor);
        gradientDrawable.setCornerRadius(this.cornerRadius);
        return gradientDrawable;
    }
}
