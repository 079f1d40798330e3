/*
 * Collects drawables for the pressed, disabled and selected states plus a normal fallback, and
 * builds a new StateListDrawable on each build() call. The setters only store references.
 * setupStateListDrawable then adds the optional states in a fixed order and the fallback last.
 */
package ph.com.talribex.globeathome.builder.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public final class StateListDrawableBuilder {

    /**
     * The default fallback is a transparent ColorDrawable.
     */
    private Drawable normal = new ColorDrawable(Color.TRANSPARENT);
    private Drawable pressed;
    private Drawable disabled;
    private Drawable selected;

    /**
     * StateListDrawable uses the first entry whose state set matches, in the order added. A view
     * that is both pressed and selected therefore shows the pressed drawable, and states left null
     * are simply not registered.
     */
    private void setupStateListDrawable(StateListDrawable stateListDrawable) {

        Drawable pressed = this.pressed;
        if (pressed != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }

        Drawable disabled = this.disabled;
        if (disabled != null) {
            // not enabled
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        }

        Drawable selected = this.selected;
        if (selected != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        }

        // The wildcard matches every state, so it must be added last; placed earlier, it would
        // hide every entry after it.
        stateListDrawable.addState(StateSet.WILD_CARD, this.normal);

    }

    public final StateListDrawableBuilder disabled(Drawable disabled) {

        this.disabled = disabled;
        return this;
    }

    public final StateListDrawableBuilder normal(Drawable normal) {

        this.normal = normal;
        return this;
    }

    public final StateListDrawableBuilder pressed(Drawable pressed) {

        this.pressed = pressed;
        return this;
    }

    public final StateListDrawableBuilder selected(Drawable selected) {

        this.selected = selected;
        return this;
    }

    public final StateListDrawable build() {

        StateListDrawable stateListDrawable = new StateListDrawable();
        this.setupStateListDrawable(stateListDrawable);
        return stateListDrawable;
    }
}
