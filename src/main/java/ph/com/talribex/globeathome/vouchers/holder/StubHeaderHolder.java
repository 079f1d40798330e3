/*
 * Wraps the header section of code, used and expired rows: code text, expiry text and the
 * copied-on label, bound with ButterKnife. SetupHolder fills the code and expiry, turns the code
 * grey and hides the expiry when the row is inactive, and shows or hides the copied label. The
 * holder tags the item view with itself.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class StubHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container_ticket)
    public LinearLayout containerTicket;

    @BindView(R.id.tv_item_voucher_code)
    public TextView tvVoucherCode;
    @BindView(R.id.tv_item_voucher_expiry)
    public TextView tvExpirationDate;
    @BindView(R.id.tv_item_voucher_copied)
    public TextView tvItemVoucherCopied;

    @BindColor(R.color.bb_brand_blue)
    public int colorBlue;
    @BindColor(R.color.gray_100)
    public int colorGray;
    @BindColor(R.color.solid_black)
    public int colorBlack;

    public StubHeaderHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setTag(this);
    }
}
