/*
 * Fills StubStatusHolder's container and button by id lookup with a typed cast; if either is
 * missing, the lookup fails with the field's name in the message. No colors are resolved. unbind
 * nulls both fields and forgets the target, so a second call throws.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class StubStatusHolder_ViewBinding implements Unbinder {

    private StubStatusHolder target;

    public StubStatusHolder_ViewBinding(StubStatusHolder target, View view) {
        this.target = target;

        target.containerStatus = Utils.findRequiredViewAsType(view, R.id.container_status, "field 'containerStatus'", LinearLayout.class);
        target.btnStatus = Utils.findRequiredViewAsType(view, R.id.btn_item_code_status, "field 'btnStatus'", Button.class);
    }

    @Override
    public void unbind() {
        StubStatusHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.containerStatus = null;
        target.btnStatus = null;
    }
}
