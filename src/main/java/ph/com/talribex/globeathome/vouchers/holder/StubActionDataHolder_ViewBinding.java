/*
 * Fills a StubActionDataHolder's fields. Each view is looked up by id and cast to its type; if a
 * view is missing or has another type, the lookup fails with the field's name in the message. The
 * three colors are resolved through the view's context.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class StubActionDataHolder_ViewBinding implements Unbinder {

    private StubActionDataHolder target;

    public StubActionDataHolder_ViewBinding(StubActionDataHolder target, View view) {
        this.target = target;

        target.containerAction = Utils.findRequiredViewAsType(view, R.id.container_action, "field 'containerAction'", LinearLayout.class);
        target.btnAction = Utils.findRequiredViewAsType(view, R.id.btn_item_code_action, "field 'btnAction'", Button.class);

        Context context = view.getContext();

        target.colorGray = ContextCompat.getColor(context, R.color.gray_100);
        target.colorBlue = ContextCompat.getColor(context, R.color.bb_brand_blue);
        target.colorBlack = ContextCompat.getColor(context, R.color.solid_black);
    }

    @Override
    public void unbind() {
        StubActionDataHolder target = this.target;
        if (target == null) {
            // A second unbind finds the target already cleared and throws instead of doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Only the view references are nulled; the color ints keep their values.
        target.containerAction = null;
        target.btnAction = null;
    }
}
