/*
 * Wraps the header section of data and claimed rows: ticket container, voucher icon and code text,
 * plus three colors. SetupHolder sets only the code text and switches its color between colorBlack
 * and colorGray. The holder tags the item view with itself.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class StubHeaderDataHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container_ticket)
    public LinearLayout containerTicket;

    @BindView(R.id.iv_item_voucher_icon)
    public ImageView ivVoucherIcon;

    @BindView(R.id.tv_item_voucher_code)
    public TextView tvVoucherCode;

    @BindColor(R.color.bb_brand_blue)
    public int colorBlue;
    @BindColor(R.color.gray_100)
    public int colorGray;
    @BindColor(R.color.solid_black)
    public int colorBlack;

    public StubHeaderDataHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setTag(this);
    }
}
