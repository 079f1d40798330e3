/*
 * Binds one claimed voucher to a row of the claim list. It reads the item at the given position
 * from the adapter's list and fills in the sponsor, title, validity and logo.
 */
package ph.com.talribex.globeathome.dior.claim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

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

    /**
     * Reads the item by position from the adapter list, so it must be bound only for positions
     * below getItemCount.
     */
    @SuppressLint({"SetTextI18n"})
    @Override // ph.com.talribex.globeathome.dior.HasAdapterContract.Holder
    public void onBindViewHolder(View view, int position) {
        ((TextView) view.findViewById(R.id.tv_sponsor)).setText(this.adapter.getDiorVoucherList().get(position).getSponsor());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(this.adapter.getDiorVoucherList().get(position).getTitle());
        ((TextView) view.findViewById(R.id.tv_validity)).setText("Valid until " + this.adapter.getDiorVoucherList().get(position).getValidity());
        // The same placeholder shows while loading and on failure. Using the updated date as the
        // cache signature makes Glide load the logo again once that date changes, even if the URL
        // stays the same.
        Glide.with(this.context).load(this.adapter.getDiorVoucherList().get(position).getSponsorLogo()).apply(((RequestOptions) new RequestOptions().dontAnimate().placeholder(R.drawable.img_voucher_placeholder).error(R.drawable.img_voucher_placeholder)).signature(new ObjectKey(this.adapter.getDiorVoucherList().get(position).getUpdatedDate()))).into((ImageView) view.findViewById(R.id.imageView));
    }
}
