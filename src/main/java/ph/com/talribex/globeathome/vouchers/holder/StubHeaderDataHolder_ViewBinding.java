/*
 * Fills a StubHeaderDataHolder's fields. The container, icon and code text are looked up by id and
 * cast; if one is missing or has another type, the lookup fails with the field's name in the
 * message. Grey, blue and black are resolved through the view's context, so they follow the
 * current theme's resources.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class StubHeaderDataHolder_ViewBinding implements Unbinder {

    private StubHeaderDataHolder target;

    public StubHeaderDataHolder_ViewBinding(StubHeaderDataHolder target, View view) {
        this.target = target;

        target.containerTicket = Utils.findRequiredViewAsType(view, R.id.container_ticket, "field 'containerTicket'", LinearLayout.class);
        target.ivVoucherIcon = Utils.findRequiredViewAsType(view, R.id.iv_item_voucher_icon, "field 'ivVoucherIcon'", ImageView.class);
        target.tvVoucherCode = Utils.findRequiredViewAsType(view, R.id.tv_item_voucher_code, "field 'tvVoucherCode'", TextView.class);

        Context context = view.getContext();

        target.colorGray = ContextCompat.getColor(context, R.color.gray_100);
        target.colorBlue = ContextCompat.getColor(context, R.color.bb_brand_blue);
        target.colorBlack = ContextCompat.getColor(context, R.color.solid_black);
    }

    @Override
    public void unbind() {
        StubHeaderDataHolder target = this.target;
        if (target == null) {
            // A second unbind finds the target already cleared and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Only the three view references are nulled; the color ints keep their values.
        target.containerTicket = null;
        target.ivVoucherIcon = null;
        target.tvVoucherCode = null;
    }
}
