/*
 * Connects RippleSimpleDialog's title, message and animation fields to views found by id under a
 * root view. The lookup fails with an error naming the field when a view is missing or of the
 * wrong type. unbind nulls those fields again and may run only once.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class RippleSimpleDialog_ViewBinding implements Unbinder {
    private RippleSimpleDialog target;

    public RippleSimpleDialog_ViewBinding(RippleSimpleDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'tvMessage'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.lv_progress, "field 'progress'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        RippleSimpleDialog target = this.target;
        // target is cleared before the views are nulled, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.progress = null;
    }
}
