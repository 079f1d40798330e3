/*
 * Fills a StubHeaderHolder's fields. The container and the three text views are looked up by id
 * and cast; if one is missing or has another type, the lookup fails with the field's name in the
 * message. Grey, blue and black are resolved through the view's context.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class StubHeaderHolder_ViewBinding implements Unbinder {

    private StubHeaderHolder target;

    public StubHeaderHolder_ViewBinding(StubHeaderHolder target, View view) {
        this.target = target;

        target.containerTicket = Utils.findRequiredViewAsType(view, R.id.container_ticket, "field 'containerTicket'", LinearLayout.class);
        target.tvVoucherCode = Utils.findRequiredViewAsType(view, R.id.tv_item_voucher_code, "field 'tvVoucherCode'", TextView.class);
        target.tvExpirationDate = Utils.findRequiredViewAsType(view, R.id.tv_item_voucher_expiry, "field 'tvExpirationDate'", TextView.class);
        target.tvItemVoucherCopied = Utils.findRequiredViewAsType(view, R.id.tv_item_voucher_copied, "field 'tvItemVoucherCopied'", TextView.class);

        Context context = view.getContext();

        target.colorGray = ContextCompat.getColor(context, R.color.gray_100);
        target.colorBlue = ContextCompat.getColor(context, R.color.bb_brand_blue);
        target.colorBlack = ContextCompat.getColor(context, R.color.solid_black);
    }

    @Override
    public void unbind() {
        StubHeaderHolder target = this.target;
        if (target == null) {
            // Calling unbind a second time throws, because the target was cleared by the first
            // call.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Each of the four view references is nulled; the color ints keep their values.
        target.containerTicket = null;
        target.tvVoucherCode = null;
        target.tvExpirationDate = null;
        target.tvItemVoucherCopied = null;
    }
}
