/*
 * Binds GradThankYouTakeoverActivity's toolbar and takeover layout fields to views in its window
 * and clears them again on unbind. The one-argument constructor searches from the window's decor
 * view. findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package ph.com.talribex.globeathome.campaign.graduation.takeover;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayout;

public class GradThankYouTakeoverActivity_ViewBinding implements Unbinder {

    private GradThankYouTakeoverActivity target;

    public GradThankYouTakeoverActivity_ViewBinding(GradThankYouTakeoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GradThankYouTakeoverActivity_ViewBinding(GradThankYouTakeoverActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.tb_grad_survey, "field 'actionBar'",
                Toolbar.class);
        target.viewGradTakeover = Utils.findRequiredViewAsType(source, R.id.view_grad_takeover,
                "field 'viewGradTakeover'", GradTakeoverLayout.class);
    }

    @Override
    public void unbind() {
        GradThankYouTakeoverActivity target = this.target;
        // Because target is nulled below, a second unbind throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.viewGradTakeover = null;

    }
}
