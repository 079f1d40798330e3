package ph.com.talribex.globeathome.dior.claim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import h.c.a.b;
import h.c.a.r.f_2;
import h.c.a.s.d_2;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dior.ViewHolder;
import ph.com.talribex.globeathome.dior.model.DiorVoucher;

public class ClaimViewHolder extends ViewHolder {
    private final ClaimAdapter adapter;
    private final Context context;

    public ClaimViewHolder(ClaimAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @SuppressLint({"SetTextI18n"})
    @Override // ph.com.talribex.globeathome.dior.HasAdapterContract.Holder
    public void onBindViewHolder(View view, int position) {
        ((TextView) view.findViewById(R.id.tv_sponsor)).setText(this.adapter.getDiorVoucherList().get(position).getSponsor());
        ((TextView) view.findViewById(2131298376)).setText(this.adapter.getDiorVoucherList().get(position).getTitle());
        ((TextView) view.findViewById(R.id.tv_validity)).setText("Valid until " + this.adapter.getDiorVoucherList().get(position).getValidity());
        // img_voucher_placeholder is given twice to the request options, and the voucher's updated
        // date is passed in with the logo request.
        b.t(this.context).o(this.adapter.getDiorVoucherList().get(position).getSponsorLogo()).b(((f_2) new f_2().s().h0(R.drawable.img_voucher_placeholder).l(R.drawable.img_voucher_placeholder)).s0(new d_2(this.adapter.getDiorVoucherList().get(position).getUpdatedDate()))).U0((ImageView) view.findViewById(R.id.imageView));
    }
}
