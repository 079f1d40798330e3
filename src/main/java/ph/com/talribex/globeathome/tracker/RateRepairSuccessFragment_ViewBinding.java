/*
 * Wires the close view of RateRepairSuccessFragment to its onClose method through a debouncing
 * click listener. unbind removes the listener and may run only once.
 */
package ph.com.talribex.globeathome.tracker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class RateRepairSuccessFragment_ViewBinding implements Unbinder {
    private RateRepairSuccessFragment target;

    private View closeView;

    public RateRepairSuccessFragment_ViewBinding(final RateRepairSuccessFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with the id close.
        view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target makes a second unbind throw at the check above.
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
