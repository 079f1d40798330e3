/*
 * Fills and clears the three view fields of a StepperView for ButterKnife: the constructor looks
 * each id up under the source view, and unbind sets the fields back to null.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class StepperView_ViewBinding implements Unbinder {
    private StepperView target;

    public StepperView_ViewBinding(StepperView target) {
        // For a view target the view is its own source, so ids are searched among its inflated
        // children.
        this(target, target);
    }

    public StepperView_ViewBinding(StepperView target, View source) {
        this.target = target;

        target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", Button.class);
        target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", Button.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    }

    @Override
    public void unbind() {
        StepperView target = this.target;
        // Clearing target first makes a second unbind throw instead of passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPlus = null;
        target.btnMinus = null;
        target.tvQuantity = null;
    }
}
