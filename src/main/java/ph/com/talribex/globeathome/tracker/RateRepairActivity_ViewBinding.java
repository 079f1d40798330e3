/*
 * Looks up the container view by id for RateRepairActivity and stores it in the activity's field.
 * unbind clears that field and may run only once.
 */
package ph.com.talribex.globeathome.tracker;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class RateRepairActivity_ViewBinding implements Unbinder {
    private RateRepairActivity target;

    public RateRepairActivity_ViewBinding(RateRepairActivity target) {
        // With no root given, the window's decor view is searched, so the whole activity layout is
        // in scope.
        this(target, target.getWindow().getDecorView());
    }

    public RateRepairActivity_ViewBinding(RateRepairActivity target, View source) {
        this.target = target;

        // Throws if fl_container is missing or is not a FrameLayout; the quoted text names the
        // field in that error.
        target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RateRepairActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
    }
}
