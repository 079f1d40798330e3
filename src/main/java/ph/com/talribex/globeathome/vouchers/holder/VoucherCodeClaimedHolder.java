/*
 * Row holder for a claimed voucher. ButterKnife binds the ticket frame, image, header stub,
 * button, colors, label string and placeholder drawable. The header stub is then inflated once and
 * wrapped in a StubHeaderDataHolder. SetupHolder reads context, ivTicket, data, ticket and
 * headerHolder, so data and context must be set before binding.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.vouchers.VoucherCodeData;

public class VoucherCodeClaimedHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.flUpperTicket)
    public FrameLayout flUpperTicket;
    @BindColor(R.color.gray_100)
    public int colorGray;
    @BindColor(R.color.bb_brand_blue)
    public int colorBlue;
    @BindColor(R.color.solid_black)
    public int colorBlack;

    @BindView(R.id.ticket)
    public ImageView ivTicket;
    @BindView(R.id.stubHeader)
    public ViewStub stubHeader;
    @BindView(R.id.btnHowToUseVoucher)
    public Button btnHowToUserVoucher;

    @BindString(R.string.claimed)
    public String spielClaimed;
    /**
     * Used as both the placeholder and the error image for the ticket load in SetupHolder.
     */
    @BindDrawable(R.drawable.ticket_placeholder)
    public Drawable ticket;

    public StubHeaderDataHolder headerHolder;

    public String code;

    public VoucherCodeData data;

    public Context context;

    public VoucherCodeClaimedHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // ViewStub.inflate replaces the stub in its parent and cannot run a second time. That is
        // why the header is inflated here in the constructor rather than on each bind.
        headerHolder = new StubHeaderDataHolder(stubHeader.inflate());

        itemView.setTag(this);
    }
}
