/*
 * Shows a list of payment options in a RecyclerView, each row inflated from one layout with a
 * title and a thumbnail image. updatePaymentOptionsList replaces the adapter's own list and
 * redraws every row. onBindViewHolder fills a row through ViewHolder.bindData and wires a click
 * that passes the row's option and holder to whichever listener is set when the click happens.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;

public final class PaymentOptionsRecyclerViewAdapter extends
        RecyclerView.Adapter<PaymentOptionsRecyclerViewAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so getPaymentOptions
     * hands out the same list the rows are drawn from.
     */
    private final List<PaymentOptionModelview> paymentOptions = new ArrayList<>();

    /**
     * Null until onSetItemViewClickListener is called; clicks before then are ignored.
     */
    private PaymentOptionsRecyclerViewAdapter.ViewHolder.OnItemViewClickLister onItemViewClickLister;

    @Override
    public int getItemCount() {
        return paymentOptions.size();
    }

    public final List<PaymentOptionModelview> getPaymentOptions() {
        return paymentOptions;
    }

    @Override
    public void onBindViewHolder(PaymentOptionsRecyclerViewAdapter.ViewHolder holder, final int position) {
        final PaymentOptionModelview option = paymentOptions.get(position);

        holder.bindData(option);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The field is read when the row is clicked, not when it was bound, so a listener
                // set after binding still receives clicks.
                PaymentOptionsRecyclerViewAdapter.ViewHolder.OnItemViewClickLister listener = onItemViewClickLister;
                if (listener != null) {
                    listener.onItemViewClick(option, holder);
                }
            }
        });
    }

    @Override
    public PaymentOptionsRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_view_holder_1, parent, false);
        return new PaymentOptionsRecyclerViewAdapter.ViewHolder(view);
    }

    public final void onSetItemViewClickListener(ViewHolder.OnItemViewClickLister onItemViewClickLister) {
        this.onItemViewClickLister = onItemViewClickLister;
    }

    public final void updatePaymentOptionsList(List<PaymentOptionModelview> paymentOptions) {
        // Clearing first means the adapter holds exactly the given items; for example, going from
        // five options to three leaves three rows. notifyDataSetChanged then makes every visible
        // row rebind.
        this.paymentOptions.clear();
        this.paymentOptions.addAll(paymentOptions);
        notifyDataSetChanged();
    }
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        private final ImageView ivThumbnail;

        public final TextView getTvTitle() {
            return tvTitle;
        }

        public final ImageView getIvThumbnail() {
            return ivThumbnail;
        }

        public final void bindData(PaymentOptionModelview data) {
            this.tvTitle.setText(data.getName());
            ImageView ivThumbnail = this.ivThumbnail;
            Context context = ivThumbnail.getContext();
            Resources resources = context.getResources();
            String thumbnail = data.getThumbnail();
            // The thumbnail is the name of a drawable resource
            int identifier = resources.getIdentifier(thumbnail, "drawable", context.getPackageName());
            ivThumbnail.setImageResource(identifier);
        }

        public ViewHolder(View view) {
            super(view);
            // The views are looked up once per holder and reused each time the holder is rebound
            // to another option.
            this.tvTitle = (TextView)view.findViewById(R.id.tv_title);
            this.ivThumbnail = (ImageView)view.findViewById(R.id.iv_thumbnail);
        }

        public interface OnItemViewClickLister {
            void onItemViewClick(PaymentOptionModelview data, ViewHolder viewHolder);
        }
    }
}
