/*
 * Binds GradWelcomeTakeoverActivity's takeover layout field from its window's decor view and
 * clears it on unbind. A missing or mistyped view id makes the lookup throw. Calling unbind a
 * second time throws IllegalStateException, because the target reference is already null.
 */
package ph.com.talribex.globeathome.campaign.graduation.takeover;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.takeover.layout.GradTakeoverLayout;

public class GradWelcomeTakeoverActivity_ViewBinding implements Unbinder {

    private GradWelcomeTakeoverActivity target;

    public GradWelcomeTakeoverActivity_ViewBinding(GradWelcomeTakeoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GradWelcomeTakeoverActivity_ViewBinding(GradWelcomeTakeoverActivity target, View source) {
        this.target = target;

        target.viewGradTakeover = Utils.findRequiredViewAsType(source, R.id.view_grad_takeover,
                "field 'viewGradTakeover'", GradTakeoverLayout.class);
    }

    @Override
    public void unbind() {
        GradWelcomeTakeoverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGradTakeover = null;

    }
}
