/*
 * Connects a CustomYesNoGroupBtns to its two buttons by id and later disconnects them.
 * ButterKnife.bind creates it, and unbind may run only once.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class CustomYesNoGroupBtns_ViewBinding implements Unbinder {
    private CustomYesNoGroupBtns target;

    public CustomYesNoGroupBtns_ViewBinding(CustomYesNoGroupBtns target) {
        // The view is its own lookup root, since the buttons are inflated into it.
        this(target, target);
    }

    public CustomYesNoGroupBtns_ViewBinding(CustomYesNoGroupBtns target, View source) {
        this.target = target;

        // Each lookup throws an exception if the id is missing or the view found is not a Button.
        target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
        target.btnNO = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNO'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomYesNoGroupBtns target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnYes = null;
        target.btnNO = null;
    }
}
