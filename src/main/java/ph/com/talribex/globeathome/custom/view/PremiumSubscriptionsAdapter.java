package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;

/**
 * Rows of PremiumSubscriptionsView. A tap on the row or on its activate button starts the item's
 * intent; an item without one does nothing.
 */
public class PremiumSubscriptionsAdapter extends RecyclerView.Adapter<PremiumSubscriptionsAdapter.ViewHolder> {

    private final Context context;
    private final List<PremiumSubscriptionsItem> items = new ArrayList<>();

    public PremiumSubscriptionsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every row with the given items, in their order.
     */
    public void setData(List<PremiumSubscriptionsItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_premium_subscription, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PremiumSubscriptionsItem item = items.get(position);
        holder.tvPromoName.setText(item.getPromoName());
        holder.tvNote.setText(item.getNote());
        holder.tvNote.setVisibility(item.getNote() == null || item.getNote().isEmpty() ? View.GONE : View.VISIBLE);
        holder.btnActivate.setText(item.getBtnActivateText());
        if (item.getIconResource() != 0) {
            holder.ivIcon.setImageResource(item.getIconResource());
        } else {
            holder.ivIcon.setImageDrawable(null);
        }

        View.OnClickListener listener = v -> {
            if (item.getOnItemClickIntent() != null) {
                context.startActivity(item.getOnItemClickIntent());
            }
        };
        holder.itemView.setOnClickListener(listener);
        holder.btnActivate.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvPromoName;
        final TextView tvNote;
        final Button btnActivate;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_premium_icon);
            tvPromoName = itemView.findViewById(R.id.tv_premium_promo_name);
            tvNote = itemView.findViewById(R.id.tv_premium_note);
            btnActivate = itemView.findViewById(R.id.btn_premium_activate);
        }
    }
}
